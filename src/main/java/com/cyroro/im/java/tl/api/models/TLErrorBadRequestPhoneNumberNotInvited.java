/*
 * Models a field-less bad-request error and its two serialized forms. The bare form is an empty
 * body. The boxed form goes through a wrapper codec built with 0xa8ff3efc. The instance methods
 * dispatch on isBoxed to the shared codec singletons. Decoding builds a new instance and consumes
 * no input.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLErrorBadRequestPhoneNumberNotInvited extends TLErrorBadRequest {
    @Override
    public final int bareSize() {
        // Returns the constant that BoxedCodec also receives, not a byte size; the bare body is 0
        // bytes.
        return 0xa8ff3efc;
    }

    @Override
    public final void write(final Writer writer, final boolean isBoxed) throws EncodingException {
        // The flag decides whether the wrapper codec's output is produced; a reader expecting the
        // other form would misread the stream.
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
        return "TLErrorBadRequestPhoneNumberNotInvited{" + hashCode() + "}[#a8ff3efc]";
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(final Object value) {
            return computeSize((TLErrorBadRequestPhoneNumberNotInvited) value);
        }

        @Override
        public void encode(final Writer writer, final Object value) {
            // Casting first means an unrelated value throws ClassCastException before anything
            // reaches the writer.
            write(writer, (TLErrorBadRequestPhoneNumberNotInvited) value);
        }

        @Override
        public Object decode(final Reader reader) {
            return read(reader);
        }

        public TLErrorBadRequestPhoneNumberNotInvited read(final Reader reader) {
            // Nothing is read, so each decode returns a distinct empty object and the stream
            // position stays put.
            TLErrorBadRequestPhoneNumberNotInvited result = new TLErrorBadRequestPhoneNumberNotInvited();
            return result;
        }

        public void write(final Writer writer, final TLErrorBadRequestPhoneNumberNotInvited value) {
            // computeSize returns 0 here, so the capacity request is for zero bytes and nothing
            // follows.
            ensureCapacity(writer, computeSize(value));
        }

        public int computeSize(final TLErrorBadRequestPhoneNumberNotInvited value) {
            return 0;
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLErrorBadRequestPhoneNumberNotInvited> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            // Using BareCodec.INSTANCE here initializes the bare codec class first, so the wrapper
            // gets a built instance.
            super(0xa8ff3efc, BareCodec.INSTANCE);
        }
    }
}
