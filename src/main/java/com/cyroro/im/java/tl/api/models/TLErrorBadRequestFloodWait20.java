/*
 * Describes a field-less error variant distinguished only by its constructor tag. Calls to write
 * and size branch on isBoxed: the boxed path uses BoxedCodec, which combines the tag with the bare
 * codec, and the bare path uses BareCodec directly. The bare encoding is empty, so decoding just
 * constructs a new object and encoding reserves zero bytes. The codecs are shared singletons in
 * static INSTANCE fields.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLErrorBadRequestFloodWait20 extends TLErrorBadRequest {

    /**
     * Constructor tag for this variant. The BoxedCodec constructor and toString repeat it as a
     * literal, so all three must change together.
     */
    public static final int TAG_TL = 0xc8a4f8ac;

    

    public TLErrorBadRequestFloodWait20() {
    }

    @Override
    public final int bareSize() {
        return  TAG_TL;
    }

    /**
     * The boxed path goes through BoxedCodec, which carries the tag. The bare path goes straight
     * to BareCodec.write, whose body is empty.
     */
    @Override
    public final void write(Writer writer, boolean isBoxed) throws EncodingException {
        if (isBoxed) {
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.write(writer, this);
        }
    }

    /**
     * Matches the branching in write. The bare size comes from getSerializedSize and is 0.
     */
    @Override
    public final int size(boolean isBoxed) {
        if (isBoxed) {
            return BoxedCodec.INSTANCE.size(this);
        } else {
            return BareCodec.INSTANCE.getSerializedSize(this);
        }
    }

    @Override
    public String toString() {
        return "TLErrorBadRequestFloodWait20{" +  hashCode() + "}[#c8a4f8ac]";
    }



    /**
     * The Object-typed overrides downcast to this class, so a mismatched argument raises
     * ClassCastException.
     */
    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object obj) {
            return getSerializedSize((TLErrorBadRequestFloodWait20) obj);
        }

        @Override
        public void encode(Writer writer, Object obj) {
            write(writer, (TLErrorBadRequestFloodWait20) obj);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }

        /**
         * Reads nothing, because the bare form has no body. Every call yields a new object.
         */
        public TLErrorBadRequestFloodWait20 read(Reader reader) {
            TLErrorBadRequestFloodWait20 res = new TLErrorBadRequestFloodWait20();
            return res;
        }

        /**
         * Asks the writer for getSerializedSize bytes, which is 0, and then writes no fields.
         */
        public void write(Writer writer, TLErrorBadRequestFloodWait20 obj) {
            int size = getSerializedSize(obj);
            ensureCapacity(writer, size);
        }

        /**
         * Always 0 because the class declares no fields. A new field would need to be added here
         * and in write.
         */
        public int getSerializedSize(TLErrorBadRequestFloodWait20 obj) {
            int res = 0;
            return res;
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLErrorBadRequestFloodWait20> {

        public static final BoxedCodec INSTANCE = new BoxedCodec();

        /**
         * Supplies the tag literal, equal to TAG_TL, and the bare codec singleton to the base
         * boxed codec.
         */
        public BoxedCodec() {
            super(0xc8a4f8ac, BareCodec.INSTANCE);
        }
    }
}
