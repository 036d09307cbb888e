/*
 * Web page variant that carries only a Long id, together with codecs for its boxed and bare wire
 * forms. write and size either take the boxed path through BoxedCodec, which is built from
 * CONSTRUCTOR_ID and BareCodec, or call BareCodec directly. BareCodec reads, writes and sizes the
 * single 64-bit id, and TLWebPage.BoxedCodec registers this same BareCodec instance under this
 * variant's ID.
 */
package com.cyroro.im.java.tl.api.models.opengraph;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLWebPageEmpty extends TLWebPage {


    public static final int CONSTRUCTOR_ID = -54889030;

    /**
     * Serialized as a 64-bit integer through Int64Codec; toString calls id.toString directly, so a
     * null id throws NullPointerException there.
     */
    private Long id;

    
    public TLWebPageEmpty() {
    }

    public TLWebPageEmpty(Long id) {
        this.id = id;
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
        return "TLWebPageEmpty{" + hashCode() + "}" +
                "[#fcba75ba](" +
                "id: " + id.toString() +
                ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLWebPageEmpty>{

        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(CONSTRUCTOR_ID, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec INSTANCE = new BareCodec();

        /**
         * The untyped entry points cast to TLWebPageEmpty and forward to the typed methods; any
         * other object type fails with ClassCastException.
         */
        @Override
        public int size(Object obj) {
            return computeSize((TLWebPageEmpty) obj);
        }

        @Override
        public void encode(Writer writer, Object obj) {
            write(writer, (TLWebPageEmpty) obj);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }

        public TLWebPageEmpty read(Reader reader) {
            // The body is only the 64-bit id, read by Int64Codec and passed straight to the
            // constructor.
            return new TLWebPageEmpty(Int64Codec.INSTANCE.readInt64(reader));

        }

        public void write(Writer writer, TLWebPageEmpty src) {
            // ensureCapacity gets the total from computeSize before the id is written, so
            // computeSize must keep matching the fields written here.
            ensureCapacity(writer, computeSize(src));
            Int64Codec.INSTANCE.encode(writer, src.id);

        }

        public int computeSize(TLWebPageEmpty src) {
            return 0
                    + Int64Codec.INSTANCE.size(src.id)
                   ;
        }

    }
}
