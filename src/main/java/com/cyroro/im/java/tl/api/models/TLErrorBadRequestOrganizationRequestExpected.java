/*
 * Models a bad-request error variant with no fields. It can be serialized bare, as an empty body,
 * or boxed through a wrapper built with the constant 0xe71483e3. write(writer, isBoxed) and
 * size(isBoxed) pick one of two singleton codecs. Decoding goes through BareCodec.read, which
 * returns a new empty instance on every call.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLErrorBadRequestOrganizationRequestExpected extends TLErrorBadRequest {
    @Override
    public final int bareSize() {
        // Returns the same constant that BoxedCodec hands to its superclass, not the bare body
        // length, which computeSize gives as 0.
        return 0xe71483e3;
    }

    @Override
    public final void write(final Writer writer, final boolean isBoxed) throws EncodingException {
        // The flag must match what the reading side expects, since the boxed path goes through the
        // wrapper and the bare path writes only the empty body.
        if (isBoxed) {
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.write(writer, this);
        }
    }

    @Override
    public final int size(final boolean isBoxed) {
        return isBoxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeSize(this);
    }

    @Override
    public String toString() {
        return "TLErrorBadRequestOrganizationRequestExpected{" + hashCode() + "}[#e71483e3]";
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(final Object value) {
            // The cast makes a value of another type fail with ClassCastException before any size
            // is computed.
            return computeSize((TLErrorBadRequestOrganizationRequestExpected) value);
        }

        @Override
        public void encode(final Writer writer, final Object value) {
            write(writer, (TLErrorBadRequestOrganizationRequestExpected) value);
        }

        @Override
        public Object decode(final Reader reader) {
            return read(reader);
        }

        public TLErrorBadRequestOrganizationRequestExpected read(final Reader reader) {
            // Nothing is read, so the reader's position stays where it was.
            TLErrorBadRequestOrganizationRequestExpected result = new TLErrorBadRequestOrganizationRequestExpected();
            return result;
        }

        public void write(final Writer writer, final TLErrorBadRequestOrganizationRequestExpected value) {
            ensureCapacity(writer, computeSize(value));
        }

        public int computeSize(final TLErrorBadRequestOrganizationRequestExpected value) {
            return 0;
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLErrorBadRequestOrganizationRequestExpected> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            // Reading BareCodec.INSTANCE here initializes the bare codec class first, so the
            // wrapper is never given null.
            super(0xe71483e3, BareCodec.INSTANCE);
        }
    }
}
