/*
 * Represents a bad-request error variant carrying no data, serialized bare as an empty body or
 * boxed via a wrapper codec created with 0xa5a08b56. Callers use write(writer, isBoxed) and
 * size(isBoxed), which hand off to the matching singleton codec. BareCodec.read reads nothing and
 * gives back a new empty object.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLErrorBadRequestPhoneNumberInvalid extends TLErrorBadRequest {
    @Override
    public final int bareSize() {
        // The identifier constant also passed to BoxedCodec, not the bare byte count of 0.
        return 0xa5a08b56;
    }

    @Override
    public final void write(final Writer writer, final boolean isBoxed) throws EncodingException {
        if (isBoxed) {
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.write(writer, this);
        }
    }

    @Override
    public final int size(final boolean isBoxed) {
        // The bare size is 0 because there are no fields. The boxed size is whatever the wrapper
        // codec computes around that empty body.
        return isBoxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeSize(this);
    }

    @Override
    public String toString() {
        return "TLErrorBadRequestPhoneNumberInvalid{" + hashCode() + "}[#a5a08b56]";
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(final Object value) {
            // The cast rejects other types with ClassCastException before any size is produced.
            return computeSize((TLErrorBadRequestPhoneNumberInvalid) value);
        }

        @Override
        public void encode(final Writer writer, final Object value) {
            write(writer, (TLErrorBadRequestPhoneNumberInvalid) value);
        }

        @Override
        public Object decode(final Reader reader) {
            return read(reader);
        }

        public TLErrorBadRequestPhoneNumberInvalid read(final Reader reader) {
            // The reader is not touched, so its position is unchanged after decoding.
            TLErrorBadRequestPhoneNumberInvalid result = new TLErrorBadRequestPhoneNumberInvalid();
            return result;
        }

        public void write(final Writer writer, final TLErrorBadRequestPhoneNumberInvalid value) {
            ensureCapacity(writer, computeSize(value));
        }

        public int computeSize(final TLErrorBadRequestPhoneNumberInvalid value) {
            return 0;
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLErrorBadRequestPhoneNumberInvalid> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            // Accessing BareCodec.INSTANCE initializes the bare codec class first, so the wrapper
            // never holds null.
            super(0xa5a08b56, BareCodec.INSTANCE);
        }
    }
}
