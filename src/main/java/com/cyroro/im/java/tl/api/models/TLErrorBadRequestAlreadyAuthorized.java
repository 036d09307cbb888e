/*
 * Defines a field-less bad-request variant. Its bare encoding is empty and decoding returns a new
 * instance, while boxed encoding is handed to a BoxedCodec built from SIGNATURE and the bare
 * codec. write and size route on the boxed flag, and SIGNATURE is also this variant's key in
 * TLErrorBadRequest.BoxedCodec.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLErrorBadRequestAlreadyAuthorized extends TLErrorBadRequest {
    /**
     * Printed by toString in lowercase hex, here 1c640963, after the inherited hashCode in braces.
     */
    public static final int SIGNATURE = 476318051;

    @Override
    public final int bareSize() {
        return SIGNATURE;
    }

    /**
     * The unqualified BoxedCodec in this body refers to the nested class declared below, so boxed
     * output carries this variant's SIGNATURE.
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
        // Yields 0 for boxed false, since the bare codec stores no fields.
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.sizeOf(this);
    }

    @Override
    public String toString() {
        return "TLErrorBadRequestAlreadyAuthorized" +
            "{" + hashCode() +
            "}[#" + Integer.toHexString(SIGNATURE) +
            ']';
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLErrorBadRequestAlreadyAuthorized> {
        public static final TLErrorBadRequestAlreadyAuthorized.BoxedCodec INSTANCE = new TLErrorBadRequestAlreadyAuthorized.BoxedCodec();

        public BoxedCodec() {
            super(SIGNATURE, TLErrorBadRequestAlreadyAuthorized.BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final TLErrorBadRequestAlreadyAuthorized.BareCodec INSTANCE = new TLErrorBadRequestAlreadyAuthorized.BareCodec();

        @Override
        public int size(final Object value) {
            return sizeOf((TLErrorBadRequestAlreadyAuthorized) value);
        }

        @Override
        public void encode(final Writer writer, final Object value) {
            encode(writer, (TLErrorBadRequestAlreadyAuthorized) value);
        }

        @Override
        public Object decode(final Reader reader) {
            return decodeValue(reader);
        }

        /**
         * Returns a new object on each call without reading from the reader.
         */
        public TLErrorBadRequestAlreadyAuthorized decodeValue(final Reader reader) {
            return new TLErrorBadRequestAlreadyAuthorized();
        }

        public void encode(final Writer writer, final TLErrorBadRequestAlreadyAuthorized value) {
            // Calls ensureCapacity with 0 from sizeOf and writes nothing further.
            ensureCapacity(writer, sizeOf(value));
        }

        public int sizeOf(final TLErrorBadRequestAlreadyAuthorized value) {
            return 0;
        }
    }
}
