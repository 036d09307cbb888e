/*
 * Models the registration-not-allowed state as a value with no fields, so its bare wire form is
 * empty. The BoxedCodec pairs the class constant with the shared BareCodec singleton. write and
 * size pick one of these two codecs from the boxed flag, so serialization and length reporting
 * must use the same flag.
 */
package com.cyroro.im.java.tl.api.models.organization;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

/**
 * Registration not allowed
 */
public final class TLRegistrationStateRegistrationNotAllowed extends TLRegistrationState {
    @Override
    public final int bareSize() {
        // Returns the BoxedCodec's constant rather than a byte count; byte lengths come from
        // size(boolean).
        return -1468123393;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.encode(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.size(this);
    }

    @Override
    public String toString() {
        // The tag is the bareSize constant as unsigned hex: -1468123393 + 2^32 = 2826843903 =
        // 0xa87e36ff.
        return "TLRegistrationStateRegistrationNotAllowed{" + hashCode() + "}" + "[#a87e36ff]";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLRegistrationStateRegistrationNotAllowed> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            // This constant must stay equal to bareSize so both report the same identity for this
            // state.
            super(-1468123393, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec<TLRegistrationStateRegistrationNotAllowed> {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public TLRegistrationStateRegistrationNotAllowed decode(Reader reader) {
            // Decoding consumes no input and returns a new instance.
            return new TLRegistrationStateRegistrationNotAllowed();
        }

        @Override
        public void encode(Writer writer, TLRegistrationStateRegistrationNotAllowed value) {
            // With size fixed at 0, this reserves no space and produces no bytes.
            ensureCapacity(writer, size(value));
        }

        @Override
        public int size(TLRegistrationStateRegistrationNotAllowed value) {
            return 0;
        }
    }
}
