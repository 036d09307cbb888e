/*
 * Represents a field-less bad-request error and serializes it in two forms. The bare form is
 * empty. The boxed form goes through a wrapper codec constructed with 0xd8cb2599. write and size
 * dispatch on isBoxed to the singleton codecs. Decoding builds a new empty instance and reads
 * nothing.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLErrorBadRequestPhoneCodeExpired extends TLErrorBadRequest {
    @Override
    public final int bareSize() {
        // The identifier constant that BoxedCodec also receives, not a size in bytes; the bare
        // body measures 0.
        return 0xd8cb2599;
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
        // With no fields the bare size is 0, so any nonzero boxed size comes entirely from the
        // wrapper codec.
        return isBoxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeSize(this);
    }

    @Override
    public String toString() {
        return "TLErrorBadRequestPhoneCodeExpired{" + hashCode() + "}[#d8cb2599]";
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(final Object value) {
            // The cast throws ClassCastException for any other type before a size is computed.
            return computeSize((TLErrorBadRequestPhoneCodeExpired) value);
        }

        @Override
        public void encode(final Writer writer, final Object value) {
            write(writer, (TLErrorBadRequestPhoneCodeExpired) value);
        }

        @Override
        public Object decode(final Reader reader) {
            return read(reader);
        }

        public TLErrorBadRequestPhoneCodeExpired read(final Reader reader) {
            // No bytes are consumed, so whatever follows in the stream is left for the next
            // reader.
            TLErrorBadRequestPhoneCodeExpired result = new TLErrorBadRequestPhoneCodeExpired();
            return result;
        }

        public void write(final Writer writer, final TLErrorBadRequestPhoneCodeExpired value) {
            ensureCapacity(writer, computeSize(value));
        }

        public int computeSize(final TLErrorBadRequestPhoneCodeExpired value) {
            return 0;
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLErrorBadRequestPhoneCodeExpired> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            // Touching BareCodec.INSTANCE forces the bare codec class to initialize first, so the
            // wrapper receives a real instance.
            super(0xd8cb2599, BareCodec.INSTANCE);
        }
    }
}
