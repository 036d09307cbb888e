/*
 * Models a field-less error variant marked by a constructor tag. The outer write and size methods
 * pick BoxedCodec, which combines the tag with the bare codec, or BareCodec, depending on isBoxed.
 * The bare body is empty, so reading constructs a new object without consuming input, and writing
 * reserves zero bytes. Both codecs are singletons held in static INSTANCE fields.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLErrorBadRequestMissingParts extends TLErrorBadRequest {

    /**
     * Constructor tag. The literal copies in BoxedCodec and toString must be changed together with
     * it.
     */
    public static final int TAG_TL = 0x9a18b1f4;

    

    public TLErrorBadRequestMissingParts() {
    }

    @Override
    public final int bareSize() {
        return  TAG_TL;
    }

    /**
     * The boxed form goes through BoxedCodec, which carries the tag. The bare form goes to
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
     * Same split as write. The bare size is getSerializedSize, which is 0.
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
        return "TLErrorBadRequestMissingParts{" +  hashCode() + "}[#9a18b1f4]";
    }



    /**
     * The Object overrides cast to this class, so a foreign object causes ClassCastException.
     */
    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object obj) {
            return getSerializedSize((TLErrorBadRequestMissingParts) obj);
        }

        @Override
        public void encode(Writer writer, Object obj) {
            write(writer, (TLErrorBadRequestMissingParts) obj);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }

        /**
         * No bytes are read because the bare form is empty. Each call returns a new instance.
         */
        public TLErrorBadRequestMissingParts read(Reader reader) {
            TLErrorBadRequestMissingParts res = new TLErrorBadRequestMissingParts();
            return res;
        }

        /**
         * Asks the writer for zero bytes, the computed size, and writes no fields.
         */
        public void write(Writer writer, TLErrorBadRequestMissingParts obj) {
            int size = getSerializedSize(obj);
            ensureCapacity(writer, size);
        }

        /**
         * Returns 0 since there are no fields. Any field added must appear both here and in write.
         */
        public int getSerializedSize(TLErrorBadRequestMissingParts obj) {
            int res = 0;
            return res;
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLErrorBadRequestMissingParts> {

        public static final BoxedCodec INSTANCE = new BoxedCodec();

        /**
         * Gives the base boxed codec the tag literal, which matches TAG_TL, and the bare codec
         * singleton.
         */
        public BoxedCodec() {
            super(0x9a18b1f4, BareCodec.INSTANCE);
        }
    }
}
