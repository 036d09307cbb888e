/*
 * Models the open registration state as a value with no fields, so its bare wire form is empty.
 * The BoxedCodec ties the class constant to the shared BareCodec singleton. write and size choose
 * between these two codecs on the boxed flag, so both calls need the same flag for the reported
 * size to match the bytes written.
 */
package com.cyroro.im.java.tl.api.models.organization;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

/**
 * Open registration
 */
public final class TLRegistrationStateRegistrationOpen extends TLRegistrationState {
    @Override
    public final int bareSize() {
        // Returns the constant shared with the BoxedCodec; this is an identifier, and byte lengths
        // come from size(boolean).
        return -1158898394;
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
        // The tag is the bareSize constant as unsigned hex: -1158898394 + 2^32 = 3136068902 =
        // 0xbaec9d26.
        return "TLRegistrationStateRegistrationOpen{" + hashCode() + "}" + "[#baec9d26]";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLRegistrationStateRegistrationOpen> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            // Keep this equal to bareSize; both name the same boxed identity.
            super(-1158898394, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec<TLRegistrationStateRegistrationOpen> {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public TLRegistrationStateRegistrationOpen decode(Reader reader) {
            // No bytes are read, and every call yields a fresh instance.
            return new TLRegistrationStateRegistrationOpen();
        }

        @Override
        public void encode(Writer writer, TLRegistrationStateRegistrationOpen value) {
            // size is 0, so nothing is reserved or written.
            ensureCapacity(writer, size(value));
        }

        @Override
        public int size(TLRegistrationStateRegistrationOpen value) {
            return 0;
        }
    }
}
