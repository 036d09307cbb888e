/*
 * Represents a bad-request error variant without fields. Bare encoding writes nothing and bare
 * decoding returns a new instance, while boxed encoding goes through a BoxedCodec that pairs
 * SIGNATURE with the bare codec. write and size pick a codec by the boxed flag, and SIGNATURE is
 * also this variant's key in the parent's family map.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLErrorBadRequestChatNonEmpty extends TLErrorBadRequest {
    /**
     * Shown by toString in hex as ed057ac5, the two's-complement form of this negative int.
     */
    public static final int SIGNATURE = -318407995;

    @Override
    public final int bareSize() {
        return SIGNATURE;
    }

    /**
     * The BoxedCodec named here is the nested class below, since it hides the parent's codec of
     * the same name.
     */
    @Override
    public final void write(final Writer writer, final boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.encode(writer, this);
        }
    }

    @Override
    public final int size(final boolean boxed) {
        // Returns 0 when boxed is false, because the bare form holds no data.
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.sizeOf(this);
    }

    @Override
    public String toString() {
        return "TLErrorBadRequestChatNonEmpty" +
            "{" + hashCode() +
            "}[#" + Integer.toHexString(SIGNATURE) +
            ']';
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLErrorBadRequestChatNonEmpty> {
        public static final TLErrorBadRequestChatNonEmpty.BoxedCodec INSTANCE = new TLErrorBadRequestChatNonEmpty.BoxedCodec();

        public BoxedCodec() {
            super(SIGNATURE, TLErrorBadRequestChatNonEmpty.BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final TLErrorBadRequestChatNonEmpty.BareCodec INSTANCE = new TLErrorBadRequestChatNonEmpty.BareCodec();

        @Override
        public int size(final Object value) {
            return sizeOf((TLErrorBadRequestChatNonEmpty) value);
        }

        @Override
        public void encode(final Writer writer, final Object value) {
            encode(writer, (TLErrorBadRequestChatNonEmpty) value);
        }

        @Override
        public Object decode(final Reader reader) {
            return decodeValue(reader);
        }

        /**
         * The reader is not consulted, because the bare form has no content.
         */
        public TLErrorBadRequestChatNonEmpty decodeValue(final Reader reader) {
            return new TLErrorBadRequestChatNonEmpty();
        }

        public void encode(final Writer writer, final TLErrorBadRequestChatNonEmpty value) {
            // With sizeOf at 0, this reserves nothing and writes nothing.
            ensureCapacity(writer, sizeOf(value));
        }

        public int sizeOf(final TLErrorBadRequestChatNonEmpty value) {
            return 0;
        }
    }
}
