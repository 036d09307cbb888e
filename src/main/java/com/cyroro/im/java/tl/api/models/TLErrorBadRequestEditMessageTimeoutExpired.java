/*
 * Defines one bad-request error variant that has no fields. Its bare encoding is empty and
 * decoding simply constructs a new object, while boxed encoding uses a BoxedCodec made from
 * SIGNATURE and the bare codec. write and size select a codec by the boxed flag, and SIGNATURE is
 * also this class's key in TLErrorBadRequest.BoxedCodec.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLErrorBadRequestEditMessageTimeoutExpired extends TLErrorBadRequest {
    /**
     * Printed by toString via Integer.toHexString as c272a8c4, the two's-complement hex of this
     * negative value.
     */
    public static final int SIGNATURE = -1032673084;

    @Override
    public final int bareSize() {
        return SIGNATURE;
    }

    /**
     * BoxedCodec in this method is the nested codec below, which hides the inherited family codec,
     * so boxed output uses this variant's id.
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
        // For bare output the size is 0 in every case, because sizeOf ignores its argument.
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.sizeOf(this);
    }

    @Override
    public String toString() {
        return "TLErrorBadRequestEditMessageTimeoutExpired" +
            "{" + hashCode() +
            "}[#" + Integer.toHexString(SIGNATURE) +
            ']';
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLErrorBadRequestEditMessageTimeoutExpired> {
        public static final TLErrorBadRequestEditMessageTimeoutExpired.BoxedCodec INSTANCE = new TLErrorBadRequestEditMessageTimeoutExpired.BoxedCodec();

        public BoxedCodec() {
            super(SIGNATURE, TLErrorBadRequestEditMessageTimeoutExpired.BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final TLErrorBadRequestEditMessageTimeoutExpired.BareCodec INSTANCE = new TLErrorBadRequestEditMessageTimeoutExpired.BareCodec();

        @Override
        public int size(final Object value) {
            return sizeOf((TLErrorBadRequestEditMessageTimeoutExpired) value);
        }

        @Override
        public void encode(final Writer writer, final Object value) {
            encode(writer, (TLErrorBadRequestEditMessageTimeoutExpired) value);
        }

        @Override
        public Object decode(final Reader reader) {
            return decodeValue(reader);
        }

        /**
         * Reads nothing from the reader and returns a separate object on each call.
         */
        public TLErrorBadRequestEditMessageTimeoutExpired decodeValue(final Reader reader) {
            return new TLErrorBadRequestEditMessageTimeoutExpired();
        }

        public void encode(final Writer writer, final TLErrorBadRequestEditMessageTimeoutExpired value) {
            // sizeOf yields 0, so the call reserves no space and no bytes follow.
            ensureCapacity(writer, sizeOf(value));
        }

        public int sizeOf(final TLErrorBadRequestEditMessageTimeoutExpired value) {
            return 0;
        }
    }
}
