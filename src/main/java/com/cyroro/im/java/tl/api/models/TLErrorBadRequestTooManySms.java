/*
 * Models a bad-request error that carries one Integer, retryTimeout. It is serialized bare as that
 * single integer through Int32Codec, or boxed through a wrapper codec built with 0x60e8c107. The
 * instance's write and size pick a singleton codec from isBoxed. Inside BareCodec, read, write and
 * computeSize handle the fields in the same order, which here is just this one value.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLErrorBadRequestTooManySms extends TLErrorBadRequest {
    /**
     * Stays null after the no-arg constructor until it is set by the other constructor or by
     * BareCodec.read.
     */
    private Integer retryTimeout;

    public TLErrorBadRequestTooManySms() {

    }

    public TLErrorBadRequestTooManySms(final Integer retryTimeout) {
        this.retryTimeout = retryTimeout;
    }

    @Override
    public final int bareSize() {
        // Returns the identifier constant also given to BoxedCodec, not the body length, which
        // computeSize derives from the field.
        return 0x60e8c107;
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
        return isBoxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeSize(this);
    }

    @Override
    public String toString() {
        // Calls toString on retryTimeout directly, so an instance made with the no-arg constructor
        // needs a value before it is printed.
        return "TLErrorBadRequestTooManySms{" + hashCode() + "}[#60e8c107](retryTimeout: " + this.retryTimeout.toString() + ")";
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(final Object value) {
            return computeSize((TLErrorBadRequestTooManySms) value);
        }

        @Override
        public void encode(final Writer writer, final Object value) {
            write(writer, (TLErrorBadRequestTooManySms) value);
        }

        @Override
        public Object decode(final Reader reader) {
            return read(reader);
        }

        public TLErrorBadRequestTooManySms read(final Reader reader) {
            // An empty object is created and then filled from the reader, so decoding always
            // consumes the integer field.
            TLErrorBadRequestTooManySms result = new TLErrorBadRequestTooManySms();
            result.retryTimeout = Int32Codec.INSTANCE.readInt32(reader);
            return result;
        }

        public void write(final Writer writer, final TLErrorBadRequestTooManySms value) {
            // Capacity for the whole body is requested before the field is encoded, using the same
            // computeSize that size(false) reports.
            ensureCapacity(writer, computeSize(value));
            Int32Codec.INSTANCE.encode(writer, value.retryTimeout);
        }

        public int computeSize(final TLErrorBadRequestTooManySms value) {
            // Sums per-field sizes in the order write emits them. For example, if Int32Codec
            // reports 4 for retryTimeout, the total goes from 0 to 4. Any added field must appear
            // in read, write and here alike.
            int size = 0;
            size += Int32Codec.INSTANCE.size(value.retryTimeout);
            return size;
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLErrorBadRequestTooManySms> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            // Reading BareCodec.INSTANCE initializes the bare codec class first, so the wrapper
            // never receives null.
            super(0x60e8c107, BareCodec.INSTANCE);
        }
    }
}
