/*
 * Models the invited registration state as a value with no fields, so its bare wire form is empty.
 * The BoxedCodec pairs the class constant with the shared BareCodec singleton. write and size pick
 * one of these two codecs from the boxed flag, so a caller must pass the same flag to both.
 */
package com.cyroro.im.java.tl.api.models.organization;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

/**
 * Invited registration state
 */
public final class TLRegistrationStateRegistrationInvited extends TLRegistrationState {
    /**
     * Returns the same constant the BoxedCodec is built with, not a byte count; lengths come from
     * size(boolean).
     */
    @Override
    public final int bareSize() {
        return -583937523;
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
        // The bracketed tag is the bareSize constant written as unsigned hex: -583937523 + 2^32 =
        // 3711029773 = 0xdd31d20d.
        return "TLRegistrationStateRegistrationInvited{" + hashCode() + "}" + "[#dd31d20d]";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLRegistrationStateRegistrationInvited> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            // The tag here must equal bareSize and the key used for this class in any
            // discriminated codec map.
            super(-583937523, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec<TLRegistrationStateRegistrationInvited> {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public TLRegistrationStateRegistrationInvited decode(Reader reader) {
            // Nothing is read from the reader; each call returns a new instance.
            return new TLRegistrationStateRegistrationInvited();
        }

        @Override
        public void encode(Writer writer, TLRegistrationStateRegistrationInvited value) {
            // size is always 0, so this only reserves zero bytes and writes nothing.
            ensureCapacity(writer, size(value));
        }

        @Override
        public int size(TLRegistrationStateRegistrationInvited value) {
            return 0;
        }
    }
}
