/*
 * Models a bad-request error variant that holds no data. It is written either bare, as an empty
 * body, or boxed via a wrapper codec created with 0x08d98b3a. The instance's write and size
 * methods choose between the two shared codec singletons. Reading consumes no input and returns a
 * new empty object.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLErrorBadRequestPhoneCodeEmpty extends TLErrorBadRequest {
    @Override
    public final int bareSize() {
        // Returns the identifier constant also handed to BoxedCodec rather than the bare length,
        // which is 0.
        return 0x08d98b3a;
    }

    @Override
    public final void write(final Writer writer, final boolean isBoxed) throws EncodingException {
        // Boxed output routes through the wrapper codec; bare output is just the empty body, so
        // both sides must agree on the flag.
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
        return "TLErrorBadRequestPhoneCodeEmpty{" + hashCode() + "}[#08d98b3a]";
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(final Object value) {
            return computeSize((TLErrorBadRequestPhoneCodeEmpty) value);
        }

        @Override
        public void encode(final Writer writer, final Object value) {
            write(writer, (TLErrorBadRequestPhoneCodeEmpty) value);
        }

        @Override
        public Object decode(final Reader reader) {
            return read(reader);
        }

        public TLErrorBadRequestPhoneCodeEmpty read(final Reader reader) {
            // Each decode yields a distinct object, and the reader is left untouched.
            TLErrorBadRequestPhoneCodeEmpty result = new TLErrorBadRequestPhoneCodeEmpty();
            return result;
        }

        public void write(final Writer writer, final TLErrorBadRequestPhoneCodeEmpty value) {
            // The size computed here is 0, and no field bytes follow the capacity request.
            ensureCapacity(writer, computeSize(value));
        }

        public int computeSize(final TLErrorBadRequestPhoneCodeEmpty value) {
            return 0;
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLErrorBadRequestPhoneCodeEmpty> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            // Referencing BareCodec.INSTANCE initializes that class first, so the wrapped bare
            // codec is never null.
            super(0x08d98b3a, BareCodec.INSTANCE);
        }
    }
}
