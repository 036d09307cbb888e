/*
 * Models one field-less bad-request error. Its bare form has size 0 and decodes to a new instance
 * without reading anything, while the boxed form goes through a BoxedCodec built from SIGNATURE
 * and the bare codec. write and size pick between the two by the boxed flag.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLErrorBadRequestAliasInvalid extends TLErrorBadRequest {
    /**
     * Serves as the id given to this class's BoxedCodec and as its key in
     * TLErrorBadRequest.BoxedCodec; toString prints it as hex, here 1a4d33e3.
     */
    public static final int SIGNATURE = 441267171;

    @Override
    public final int bareSize() {
        return SIGNATURE;
    }

    /**
     * In this class the simple name BoxedCodec resolves to the nested class below, not to the
     * inherited TLErrorBadRequest.BoxedCodec.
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
        // With boxed false the result is always 0, because sizeOf ignores the value.
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.sizeOf(this);
    }

    @Override
    public String toString() {
        return "TLErrorBadRequestAliasInvalid" +
            "{" + hashCode() +
            "}[#" + Integer.toHexString(SIGNATURE) +
            ']';
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLErrorBadRequestAliasInvalid> {
        public static final TLErrorBadRequestAliasInvalid.BoxedCodec INSTANCE = new TLErrorBadRequestAliasInvalid.BoxedCodec();

        public BoxedCodec() {
            super(SIGNATURE, TLErrorBadRequestAliasInvalid.BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final TLErrorBadRequestAliasInvalid.BareCodec INSTANCE = new TLErrorBadRequestAliasInvalid.BareCodec();

        @Override
        public int size(final Object value) {
            return sizeOf((TLErrorBadRequestAliasInvalid) value);
        }

        @Override
        public void encode(final Writer writer, final Object value) {
            encode(writer, (TLErrorBadRequestAliasInvalid) value);
        }

        @Override
        public Object decode(final Reader reader) {
            return decodeValue(reader);
        }

        /**
         * Consumes nothing from the reader; each call returns a distinct object.
         */
        public TLErrorBadRequestAliasInvalid decodeValue(final Reader reader) {
            return new TLErrorBadRequestAliasInvalid();
        }

        public void encode(final Writer writer, final TLErrorBadRequestAliasInvalid value) {
            // Passes sizeOf(value), which is 0, to ensureCapacity and writes no bytes itself.
            ensureCapacity(writer, sizeOf(value));
        }

        public int sizeOf(final TLErrorBadRequestAliasInvalid value) {
            return 0;
        }
    }
}
