/*
 * Holds one bad-request error variant that carries no data. The bare codec writes zero bytes and
 * decodes without reading, and the boxed codec combines it with SIGNATURE. write and size switch
 * on the boxed flag, and SIGNATURE also keys this variant in the family map of
 * TLErrorBadRequest.BoxedCodec.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLErrorBadRequestAlreadyRegistered extends TLErrorBadRequest {
    /**
     * toString shows this value through Integer.toHexString as its two's-complement hex, 8ede9a45.
     */
    public static final int SIGNATURE = -1898014139;

    @Override
    public final int bareSize() {
        return SIGNATURE;
    }

    /**
     * Within this class, BoxedCodec means the nested codec below and not
     * TLErrorBadRequest.BoxedCodec.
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
        // The bare branch returns 0 for every instance, because sizeOf reads nothing from it.
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.sizeOf(this);
    }

    @Override
    public String toString() {
        return "TLErrorBadRequestAlreadyRegistered" +
            "{" + hashCode() +
            "}[#" + Integer.toHexString(SIGNATURE) +
            ']';
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLErrorBadRequestAlreadyRegistered> {
        public static final TLErrorBadRequestAlreadyRegistered.BoxedCodec INSTANCE = new TLErrorBadRequestAlreadyRegistered.BoxedCodec();

        public BoxedCodec() {
            super(SIGNATURE, TLErrorBadRequestAlreadyRegistered.BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final TLErrorBadRequestAlreadyRegistered.BareCodec INSTANCE = new TLErrorBadRequestAlreadyRegistered.BareCodec();

        @Override
        public int size(final Object value) {
            return sizeOf((TLErrorBadRequestAlreadyRegistered) value);
        }

        @Override
        public void encode(final Writer writer, final Object value) {
            encode(writer, (TLErrorBadRequestAlreadyRegistered) value);
        }

        @Override
        public Object decode(final Reader reader) {
            return decodeValue(reader);
        }

        /**
         * No bytes are read, since the bare form is empty; each decode builds a separate instance.
         */
        public TLErrorBadRequestAlreadyRegistered decodeValue(final Reader reader) {
            return new TLErrorBadRequestAlreadyRegistered();
        }

        public void encode(final Writer writer, final TLErrorBadRequestAlreadyRegistered value) {
            // sizeOf gives 0, so this only calls ensureCapacity(writer, 0) and writes no data.
            ensureCapacity(writer, sizeOf(value));
        }

        public int sizeOf(final TLErrorBadRequestAlreadyRegistered value) {
            return 0;
        }
    }
}
