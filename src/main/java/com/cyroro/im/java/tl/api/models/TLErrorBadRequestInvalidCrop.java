/*
 * Represents a field-less error variant known only by its constructor tag. The outer write and
 * size methods pick BoxedCodec, which wraps the tag and the bare codec, for the boxed form and
 * BareCodec for the bare form. The bare encoding is empty, so decoding produces a new object
 * without consuming input, and encoding reserves zero bytes. Both codecs are shared through static
 * INSTANCE fields.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLErrorBadRequestInvalidCrop extends TLErrorBadRequest {

    /**
     * Constructor tag for this variant. Literal copies in BoxedCodec and toString must be updated
     * together with it.
     */
    public static final int TAG_TL = 0x7c17310b;

    

    public TLErrorBadRequestInvalidCrop() {
    }

    @Override
    public final int bareSize() {
        return  TAG_TL;
    }

    /**
     * Boxed output goes through BoxedCodec, which carries the tag. Bare output uses
     * BareCodec.write, which has nothing to emit.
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
     * Same branch as write. In the bare case the result is getSerializedSize, which is 0.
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
        return "TLErrorBadRequestInvalidCrop{" +  hashCode() + "}[#7c17310b]";
    }



    /**
     * The Object-typed overrides cast to this class, so a wrong type fails with
     * ClassCastException.
     */
    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object obj) {
            return getSerializedSize((TLErrorBadRequestInvalidCrop) obj);
        }

        @Override
        public void encode(Writer writer, Object obj) {
            write(writer, (TLErrorBadRequestInvalidCrop) obj);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }

        /**
         * Leaves the reader untouched since there is no body. A fresh instance is returned each
         * time.
         */
        public TLErrorBadRequestInvalidCrop read(Reader reader) {
            TLErrorBadRequestInvalidCrop res = new TLErrorBadRequestInvalidCrop();
            return res;
        }

        /**
         * Reserves getSerializedSize bytes, which is 0 here, with no field writes afterwards.
         */
        public void write(Writer writer, TLErrorBadRequestInvalidCrop obj) {
            int size = getSerializedSize(obj);
            ensureCapacity(writer, size);
        }

        /**
         * Stays 0 for this field-less type. Any added field must be reflected here and in write.
         */
        public int getSerializedSize(TLErrorBadRequestInvalidCrop obj) {
            int res = 0;
            return res;
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLErrorBadRequestInvalidCrop> {

        public static final BoxedCodec INSTANCE = new BoxedCodec();

        /**
         * Hands over the tag literal, which matches TAG_TL, and the bare codec singleton to the
         * base class.
         */
        public BoxedCodec() {
            super(0x7c17310b, BareCodec.INSTANCE);
        }
    }
}
