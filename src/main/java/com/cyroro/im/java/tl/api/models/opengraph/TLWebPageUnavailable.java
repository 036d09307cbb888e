/*
 * Web page variant holding a Long id and a url string, with the same boxed and bare wire handling
 * as the other variants. Only the id is exposed through a getter, while the url is stored,
 * serialized and shown by toString. BareCodec reads, writes and sizes the id as a 64-bit integer
 * followed by the url string. TLWebPage.BoxedCodec registers this BareCodec under CONSTRUCTOR_ID.
 */
package com.cyroro.im.java.tl.api.models.opengraph;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLWebPageUnavailable extends TLWebPage {


    public static final int CONSTRUCTOR_ID = -1037063845;

    /**
     * Written first as a 64-bit integer; toString calls id.toString directly, so a null id throws
     * NullPointerException there.
     */
    private Long id;

    /**
     * Follows the id on the wire through StringCodec and is shown in toString through
     * Formatters.formatString.
     */
    private String url;

    
    public TLWebPageUnavailable() {
    }

    public TLWebPageUnavailable(Long id, String url) {
        this.id = id;
        this.url = url;
    }

    @Override
    public final int bareSize() {
        return CONSTRUCTOR_ID;
    }

   @Override
   public final Long getId() {
       return id;
   }


    /**
     * When boxed is true, encoding goes through BoxedCodec.INSTANCE; otherwise the typed
     * BareCodec.write runs directly.
     */
    @Override
    public final void write(Writer stream, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.INSTANCE.encode(stream, this);

        } else {
            BareCodec.INSTANCE.write(stream, this);

        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeSize(this);
    }

    @Override
    public String toString() {
        return "TLWebPageUnavailable{" + hashCode() + "}" +
                "[#c22fa95b](" +
                "id: " + id.toString() +
                ", url: " + Formatters.formatString(url) +
                ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLWebPageUnavailable>{

        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(CONSTRUCTOR_ID, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec INSTANCE = new BareCodec();

        /**
         * The untyped entry points cast to TLWebPageUnavailable and forward to the typed methods;
         * any other object type fails with ClassCastException.
         */
        @Override
        public int size(Object obj) {
            return computeSize((TLWebPageUnavailable) obj);
        }

        @Override
        public void encode(Writer writer, Object obj) {
            write(writer, (TLWebPageUnavailable) obj);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }

        public TLWebPageUnavailable read(Reader reader) {
            // Left-to-right argument evaluation reads the id before the url, matching the order
            // write emits them.
            return new TLWebPageUnavailable(Int64Codec.INSTANCE.readInt64(reader), StringCodec.instance.readString(reader));

        }

        public void write(Writer writer, TLWebPageUnavailable src) {
            // ensureCapacity gets the total from computeSize before either field is written, so
            // the sum must match the two writes below.
            ensureCapacity(writer, computeSize(src));
            Int64Codec.INSTANCE.encode(writer, src.id);
            StringCodec.instance.writeString(writer, src.url);

        }

        public int computeSize(TLWebPageUnavailable src) {
            // Sum of the 64-bit id size and the url's string size, in write order.
            return 0
                    + Int64Codec.INSTANCE.size(src.id)
                    + StringCodec.instance.stringSize(src.url)
                   ;
        }

    }
}
