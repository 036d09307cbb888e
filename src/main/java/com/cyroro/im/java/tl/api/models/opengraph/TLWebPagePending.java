/*
 * Web page variant holding a Long id and a url string, along with its boxed and bare wire
 * conversion. write and size choose between BoxedCodec, which is built from CONSTRUCTOR_ID and
 * BareCodec, and BareCodec directly. BareCodec handles the id as a 64-bit integer followed by the
 * url as a string, in the same order in read, write and computeSize. TLWebPage.BoxedCodec
 * registers this BareCodec under CONSTRUCTOR_ID.
 */
package com.cyroro.im.java.tl.api.models.opengraph;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLWebPagePending extends TLWebPage {


    public static final int CONSTRUCTOR_ID = 579296777;

    /**
     * Written first as a 64-bit integer; toString calls id.toString directly, so a null id throws
     * NullPointerException there.
     */
    private Long id;

    /**
     * Written after the id through StringCodec and shown in toString through
     * Formatters.formatString.
     */
    private String url;

    
    public TLWebPagePending() {
    }

    public TLWebPagePending(Long id, String url) {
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

    public final String getUrl() {
        return url;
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
        return "TLWebPagePending{" + hashCode() + "}" +
                "[#22875e09](" +
                "id: " + id.toString() +
                ", url: " + Formatters.formatString(url) +
                ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLWebPagePending>{

        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(CONSTRUCTOR_ID, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec INSTANCE = new BareCodec();

        /**
         * The untyped entry points cast to TLWebPagePending and forward to the typed methods; any
         * other object type fails with ClassCastException.
         */
        @Override
        public int size(Object obj) {
            return computeSize((TLWebPagePending) obj);
        }

        @Override
        public void encode(Writer writer, Object obj) {
            write(writer, (TLWebPagePending) obj);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }

        public TLWebPagePending read(Reader reader) {
            // Left-to-right argument evaluation reads the id before the url, which matches the
            // order write uses.
            return new TLWebPagePending(Int64Codec.INSTANCE.readInt64(reader), StringCodec.instance.readString(reader));

        }

        public void write(Writer writer, TLWebPagePending src) {
            // ensureCapacity gets the total from computeSize before either field is written, so
            // both methods must cover the id and the url.
            ensureCapacity(writer, computeSize(src));
            Int64Codec.INSTANCE.encode(writer, src.id);
            StringCodec.instance.writeString(writer, src.url);

        }

        public int computeSize(TLWebPagePending src) {
            // Sum of the 64-bit id size and the url's string size, in write order.
            return 0
                    + Int64Codec.INSTANCE.size(src.id)
                    + StringCodec.instance.stringSize(src.url)
                   ;
        }

    }
}
