/*
 * Models a bad-request error variant with no fields and its bare and boxed encodings. The bare
 * encoding is empty. The boxed one goes through a wrapper codec built with 0x72265791. The
 * object's write and size methods delegate to the two singleton codecs based on isBoxed. Decoding
 * returns a new empty instance without reading input.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLErrorBadRequestPhoneCodeInvalid extends TLErrorBadRequest {
    @Override
    public final int bareSize() {
        // Returns the same constant given to BoxedCodec, not the bare length, which computeSize
        // reports as 0.
        return 0x72265791;
    }

    @Override
    public final void write(final Writer writer, final boolean isBoxed) throws EncodingException {
        // Both the writer and the later reader must use the same choice, because the boxed path
        // adds the wrapper's output and the bare path writes nothing.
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
        return "TLErrorBadRequestPhoneCodeInvalid{" + hashCode() + "}[#72265791]";
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(final Object value) {
            return computeSize((TLErrorBadRequestPhoneCodeInvalid) value);
        }

        @Override
        public void encode(final Writer writer, final Object value) {
            // Casting here makes any other value type fail with ClassCastException before writing.
            write(writer, (TLErrorBadRequestPhoneCodeInvalid) value);
        }

        @Override
        public Object decode(final Reader reader) {
            return read(reader);
        }

        public TLErrorBadRequestPhoneCodeInvalid read(final Reader reader) {
            TLErrorBadRequestPhoneCodeInvalid result = new TLErrorBadRequestPhoneCodeInvalid();
            return result;
        }

        public void write(final Writer writer, final TLErrorBadRequestPhoneCodeInvalid value) {
            // With computeSize at 0, the capacity request covers nothing and no bytes are written.
            ensureCapacity(writer, computeSize(value));
        }

        public int computeSize(final TLErrorBadRequestPhoneCodeInvalid value) {
            return 0;
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLErrorBadRequestPhoneCodeInvalid> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            // Reading BareCodec.INSTANCE initializes that nested class first, so the wrapped codec
            // is set before use.
            super(0x72265791, BareCodec.INSTANCE);
        }
    }
}
