/*
 * Represents a bad-request error variant with no fields, written bare as nothing or boxed through
 * a wrapper codec constructed with 0x3642c8f2. write and size on the instance choose the bare or
 * boxed singleton codec from isBoxed. BareCodec.read returns a fresh empty object without reading
 * from the stream.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLErrorBadRequestPhoneNumberOccupied extends TLErrorBadRequest {
    @Override
    public final int bareSize() {
        // This is the identifier constant also passed to BoxedCodec, not the bare length, which is
        // 0.
        return 0x3642c8f2;
    }

    @Override
    public final void write(final Writer writer, final boolean isBoxed) throws EncodingException {
        // Reader and writer must agree on the flag, since only the boxed path emits the wrapper
        // codec's output.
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
        return "TLErrorBadRequestPhoneNumberOccupied{" + hashCode() + "}[#3642c8f2]";
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(final Object value) {
            // The cast throws ClassCastException for any other type before a size is computed.
            return computeSize((TLErrorBadRequestPhoneNumberOccupied) value);
        }

        @Override
        public void encode(final Writer writer, final Object value) {
            write(writer, (TLErrorBadRequestPhoneNumberOccupied) value);
        }

        @Override
        public Object decode(final Reader reader) {
            return read(reader);
        }

        public TLErrorBadRequestPhoneNumberOccupied read(final Reader reader) {
            // No input is consumed, so the next value in the stream is still at the reader's
            // current position.
            TLErrorBadRequestPhoneNumberOccupied result = new TLErrorBadRequestPhoneNumberOccupied();
            return result;
        }

        public void write(final Writer writer, final TLErrorBadRequestPhoneNumberOccupied value) {
            ensureCapacity(writer, computeSize(value));
        }

        public int computeSize(final TLErrorBadRequestPhoneNumberOccupied value) {
            return 0;
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLErrorBadRequestPhoneNumberOccupied> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            // Referencing BareCodec.INSTANCE initializes the bare codec class first, so the
            // wrapper never receives null.
            super(0x3642c8f2, BareCodec.INSTANCE);
        }
    }
}
