/*
 * Represents an error variant with no fields, identified by a constructor tag. There is no
 * explicit constructor, so the implicit no-argument one is what BareCodec.read uses. write and
 * size route boxed requests to BoxedCodec, built from the tag and the bare codec, and bare
 * requests to BareCodec. The empty bare body means decoding creates a new object without reading
 * input, and encoding reserves zero bytes.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLErrorBadRequestMessageTooBig extends TLErrorBadRequest {

    /**
     * Constructor tag. BoxedCodec and toString repeat it as literals, so keep all three identical.
     */
    public static final int TAG_TL = 0x7978530e;

    @Override
    public final int bareSize() {
        return  TAG_TL;
    }

    /**
     * Boxed writes delegate to BoxedCodec, which holds the tag. Bare writes call BareCodec.write,
     * which has no body.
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
     * Follows the same branch as write. The bare size is 0, from getSerializedSize.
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
        return "TLErrorBadRequestMessageTooBig{" +  hashCode() + "}[#7978530e]";
    }



    /**
     * The Object-typed overrides cast to this class, so other types fail with ClassCastException.
     */
    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object obj) {
            return getSerializedSize((TLErrorBadRequestMessageTooBig) obj);
        }

        @Override
        public void encode(Writer writer, Object obj) {
            write(writer, (TLErrorBadRequestMessageTooBig) obj);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }

        /**
         * Relies on the implicit default constructor and consumes nothing from the reader.
         */
        public TLErrorBadRequestMessageTooBig read(Reader reader) {
            TLErrorBadRequestMessageTooBig res = new TLErrorBadRequestMessageTooBig();
            return res;
        }

        /**
         * Reserves getSerializedSize bytes, which is 0, and then writes no fields.
         */
        public void write(Writer writer, TLErrorBadRequestMessageTooBig obj) {
            int size = getSerializedSize(obj);
            ensureCapacity(writer, size);
        }

        /**
         * Returns 0 because there are no fields. It must be kept consistent with write.
         */
        public int getSerializedSize(TLErrorBadRequestMessageTooBig obj) {
            int res = 0;
            return res;
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLErrorBadRequestMessageTooBig> {

        public static final BoxedCodec INSTANCE = new BoxedCodec();

        /**
         * Passes the tag literal, equal to TAG_TL, and the shared bare codec to the base boxed
         * codec.
         */
        public BoxedCodec() {
            super(0x7978530e, BareCodec.INSTANCE);
        }
    }
}
