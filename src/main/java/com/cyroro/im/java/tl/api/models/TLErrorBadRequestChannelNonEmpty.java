/*
 * Encodes and decodes a bad-request error variant that has no fields. The bare form is empty in
 * both directions, and the boxed form is delegated to a BoxedCodec built from SIGNATURE and the
 * bare codec. write and size choose the form by the boxed flag, and SIGNATURE doubles as this
 * variant's key in TLErrorBadRequest.BoxedCodec.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLErrorBadRequestChannelNonEmpty extends TLErrorBadRequest {
    /**
     * Appears in toString as the two's-complement hex 98aa10a6, because Integer.toHexString treats
     * the int as unsigned.
     */
    public static final int SIGNATURE = -1733685082;

    @Override
    public final int bareSize() {
        return SIGNATURE;
    }

    /**
     * Unqualified BoxedCodec resolves to this class's own nested codec, which hides the family
     * codec inherited from TLErrorBadRequest.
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
        // A bare size is always 0, since sizeOf returns a constant.
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.sizeOf(this);
    }

    @Override
    public String toString() {
        return "TLErrorBadRequestChannelNonEmpty" +
            "{" + hashCode() +
            "}[#" + Integer.toHexString(SIGNATURE) +
            ']';
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLErrorBadRequestChannelNonEmpty> {
        public static final TLErrorBadRequestChannelNonEmpty.BoxedCodec INSTANCE = new TLErrorBadRequestChannelNonEmpty.BoxedCodec();

        public BoxedCodec() {
            super(SIGNATURE, TLErrorBadRequestChannelNonEmpty.BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final TLErrorBadRequestChannelNonEmpty.BareCodec INSTANCE = new TLErrorBadRequestChannelNonEmpty.BareCodec();

        @Override
        public int size(final Object value) {
            return sizeOf((TLErrorBadRequestChannelNonEmpty) value);
        }

        @Override
        public void encode(final Writer writer, final Object value) {
            encode(writer, (TLErrorBadRequestChannelNonEmpty) value);
        }

        @Override
        public Object decode(final Reader reader) {
            return decodeValue(reader);
        }

        /**
         * Nothing is consumed from the reader; a fresh instance comes back every time.
         */
        public TLErrorBadRequestChannelNonEmpty decodeValue(final Reader reader) {
            return new TLErrorBadRequestChannelNonEmpty();
        }

        public void encode(final Writer writer, final TLErrorBadRequestChannelNonEmpty value) {
            // Passes 0, the bare size, to ensureCapacity and writes no bytes.
            ensureCapacity(writer, sizeOf(value));
        }

        public int sizeOf(final TLErrorBadRequestChannelNonEmpty value) {
            return 0;
        }
    }
}
