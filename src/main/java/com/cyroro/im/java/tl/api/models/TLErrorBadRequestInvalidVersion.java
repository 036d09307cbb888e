/*
 * Models an error variant without fields, identified by a constructor tag. write and size branch
 * on isBoxed: boxed requests go to BoxedCodec, which is composed of the tag and the bare codec,
 * and bare requests go to BareCodec. Because the bare body is empty, reading yields a new object
 * without consuming bytes, and writing reserves zero bytes. The codecs are singletons kept in
 * static INSTANCE fields.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLErrorBadRequestInvalidVersion extends TLErrorBadRequest {

    /**
     * Constructor tag. Its value is repeated literally in BoxedCodec and toString, so all three
     * copies must agree.
     */
    public static final int TAG_TL = 0xe47b20f2;

    

    public TLErrorBadRequestInvalidVersion() {
    }

    @Override
    public final int bareSize() {
        return  TAG_TL;
    }

    /**
     * Boxed writes use BoxedCodec, which includes the tag. Bare writes go to BareCodec.write,
     * which has an empty body.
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
     * Mirrors write. The bare size is 0, taken from getSerializedSize.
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
        return "TLErrorBadRequestInvalidVersion{" +  hashCode() + "}[#e47b20f2]";
    }



    /**
     * The Object overrides downcast to this class, so mismatched arguments throw
     * ClassCastException.
     */
    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object obj) {
            return getSerializedSize((TLErrorBadRequestInvalidVersion) obj);
        }

        @Override
        public void encode(Writer writer, Object obj) {
            write(writer, (TLErrorBadRequestInvalidVersion) obj);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }

        /**
         * Nothing is read because the type has no fields. Every call returns a new instance.
         */
        public TLErrorBadRequestInvalidVersion read(Reader reader) {
            TLErrorBadRequestInvalidVersion res = new TLErrorBadRequestInvalidVersion();
            return res;
        }

        /**
         * Ensures room for the computed size, which is 0, and then writes no fields.
         */
        public void write(Writer writer, TLErrorBadRequestInvalidVersion obj) {
            int size = getSerializedSize(obj);
            ensureCapacity(writer, size);
        }

        /**
         * Returns 0 since there are no fields. It must stay in step with write if fields are
         * introduced.
         */
        public int getSerializedSize(TLErrorBadRequestInvalidVersion obj) {
            int res = 0;
            return res;
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLErrorBadRequestInvalidVersion> {

        public static final BoxedCodec INSTANCE = new BoxedCodec();

        /**
         * Supplies the tag literal, equal to TAG_TL, and the bare codec singleton to the base
         * boxed codec.
         */
        public BoxedCodec() {
            super(0xe47b20f2, BareCodec.INSTANCE);
        }
    }
}
