/*
 * Represents a bad-request error variant with no fields. The bare codec writes nothing and
 * rebuilds the object from nothing, and the boxed codec wraps it using SIGNATURE. write and size
 * forward to one codec or the other depending on the boxed flag.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLErrorBadRequestAliasOccupied extends TLErrorBadRequest {
    /**
     * Negative ids are fine. toString uses Integer.toHexString, which prints the two's-complement
     * form, so -1913232823 appears as 8df66249.
     */
    public static final int SIGNATURE = -1913232823;

    @Override
    public final int bareSize() {
        return SIGNATURE;
    }

    /**
     * BoxedCodec here names this class's nested codec, which hides the parent's family-wide codec
     * of the same simple name.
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
        // For a bare size, sizeOf gives 0 whatever the instance, since nothing is stored.
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.sizeOf(this);
    }

    @Override
    public String toString() {
        return "TLErrorBadRequestAliasOccupied" +
            "{" + hashCode() +
            "}[#" + Integer.toHexString(SIGNATURE) +
            ']';
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLErrorBadRequestAliasOccupied> {
        public static final TLErrorBadRequestAliasOccupied.BoxedCodec INSTANCE = new TLErrorBadRequestAliasOccupied.BoxedCodec();

        public BoxedCodec() {
            super(SIGNATURE, TLErrorBadRequestAliasOccupied.BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final TLErrorBadRequestAliasOccupied.BareCodec INSTANCE = new TLErrorBadRequestAliasOccupied.BareCodec();

        @Override
        public int size(final Object value) {
            return sizeOf((TLErrorBadRequestAliasOccupied) value);
        }

        @Override
        public void encode(final Writer writer, final Object value) {
            encode(writer, (TLErrorBadRequestAliasOccupied) value);
        }

        @Override
        public Object decode(final Reader reader) {
            return decodeValue(reader);
        }

        /**
         * The reader is left untouched, because the bare form has no bytes to consume.
         */
        public TLErrorBadRequestAliasOccupied decodeValue(final Reader reader) {
            return new TLErrorBadRequestAliasOccupied();
        }

        public void encode(final Writer writer, final TLErrorBadRequestAliasOccupied value) {
            // Requests capacity for sizeOf(value) bytes, that is 0, and emits nothing more.
            ensureCapacity(writer, sizeOf(value));
        }

        public int sizeOf(final TLErrorBadRequestAliasOccupied value) {
            return 0;
        }
    }
}
