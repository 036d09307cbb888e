/*
 * Models a generic field-less error variant tagged with its own constructor id. write and size
 * choose BoxedCodec, which is built from the tag and the bare codec, or BareCodec, depending on
 * isBoxed. The empty bare body means reading only constructs a new object, while writing reserves
 * zero bytes. Both codecs are singletons in static INSTANCE fields.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLErrorBadRequestImpl extends TLErrorBadRequest {

    /**
     * Constructor tag. It is duplicated as literals in BoxedCodec and toString, so keep them in
     * sync.
     */
    public static final int TAG_TL = 0x5f4e8401;

    

    public TLErrorBadRequestImpl() {
    }

    @Override
    public final int bareSize() {
        return  TAG_TL;
    }

    /**
     * The boxed form is delegated to BoxedCodec, which holds the tag. The bare form calls
     * BareCodec.write, which emits no body.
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
     * Follows write's branch. The bare size is getSerializedSize, which is 0.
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
        return "TLErrorBadRequestImpl{" +  hashCode() + "}[#5f4e8401]";
    }



    /**
     * The Object overrides cast to this class, so foreign objects cause ClassCastException.
     */
    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object obj) {
            return getSerializedSize((TLErrorBadRequestImpl) obj);
        }

        @Override
        public void encode(Writer writer, Object obj) {
            write(writer, (TLErrorBadRequestImpl) obj);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }

        /**
         * No input is read because the bare form is empty. Each call returns a new object.
         */
        public TLErrorBadRequestImpl read(Reader reader) {
            TLErrorBadRequestImpl res = new TLErrorBadRequestImpl();
            return res;
        }

        /**
         * Requests zero bytes, the size from getSerializedSize, and then writes no fields.
         */
        public void write(Writer writer, TLErrorBadRequestImpl obj) {
            int size = getSerializedSize(obj);
            ensureCapacity(writer, size);
        }

        /**
         * Returns 0 because the class has no fields. This must stay consistent with what write
         * emits.
         */
        public int getSerializedSize(TLErrorBadRequestImpl obj) {
            int res = 0;
            return res;
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLErrorBadRequestImpl> {

        public static final BoxedCodec INSTANCE = new BoxedCodec();

        /**
         * Gives the base boxed codec the tag literal, equal to TAG_TL, and the bare codec
         * singleton.
         */
        public BoxedCodec() {
            super(0x5f4e8401, BareCodec.INSTANCE);
        }
    }
}
