/*
 * Models a bad-request error variant with no data and its bare and boxed wire forms. The bare form
 * is an empty body. The boxed form goes through a wrapper codec built with 0xa8579aa8. The
 * instance's write and size delegate, by isBoxed, to the singleton codecs. Decoding reads nothing
 * and returns a new empty instance.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLErrorBadRequestPhoneNumberUnoccupied extends TLErrorBadRequest {
    @Override
    public final int bareSize() {
        // Returns the same constant handed to BoxedCodec, not the byte length of the bare body,
        // which is 0.
        return 0xa8579aa8;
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
        // Bare size is 0 because there are no fields; the boxed size is whatever the wrapper codec
        // reports around that.
        return isBoxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeSize(this);
    }

    @Override
    public String toString() {
        return "TLErrorBadRequestPhoneNumberUnoccupied{" + hashCode() + "}[#a8579aa8]";
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(final Object value) {
            return computeSize((TLErrorBadRequestPhoneNumberUnoccupied) value);
        }

        @Override
        public void encode(final Writer writer, final Object value) {
            // Casting here makes a wrong value type fail with ClassCastException before any
            // writing.
            write(writer, (TLErrorBadRequestPhoneNumberUnoccupied) value);
        }

        @Override
        public Object decode(final Reader reader) {
            return read(reader);
        }

        public TLErrorBadRequestPhoneNumberUnoccupied read(final Reader reader) {
            // The reader is not used, so decoding leaves its position unchanged and yields a
            // distinct object each time.
            TLErrorBadRequestPhoneNumberUnoccupied result = new TLErrorBadRequestPhoneNumberUnoccupied();
            return result;
        }

        public void write(final Writer writer, final TLErrorBadRequestPhoneNumberUnoccupied value) {
            ensureCapacity(writer, computeSize(value));
        }

        public int computeSize(final TLErrorBadRequestPhoneNumberUnoccupied value) {
            return 0;
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLErrorBadRequestPhoneNumberUnoccupied> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            // Accessing BareCodec.INSTANCE initializes that class first, so the wrapper holds a
            // built bare codec.
            super(0xa8579aa8, BareCodec.INSTANCE);
        }
    }
}
