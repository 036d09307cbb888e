/*
 * Models the open registration type as a value with no fields, so its bare wire form is empty. The
 * BoxedCodec pairs the class constant with the shared BareCodec singleton. write and size choose a
 * codec from the boxed flag. The constant doubles as this class's key in TLRegistrationType's
 * discriminated codec map.
 */
package com.cyroro.im.java.tl.api.models.organization;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

/**
 * Organization registration is open for all
 */
public final class TLRegistrationTypeOpen extends TLRegistrationType {
    @Override
    public final int bareSize() {
        // Returns the identifying constant, not a byte count; lengths come from size(boolean).
        return -85196252;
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
        // The tag is the bareSize constant as unsigned hex: -85196252 + 2^32 = 4209771044 =
        // 0xfaec0224.
        return "TLRegistrationTypeOpen{" + hashCode() + "}" + "[#faec0224]";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLRegistrationTypeOpen> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            // Must equal bareSize and the key for this class in TLRegistrationType's codec map.
            super(-85196252, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec<TLRegistrationTypeOpen> {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public TLRegistrationTypeOpen decode(Reader reader) {
            // Reads no bytes and returns a new instance on every call.
            return new TLRegistrationTypeOpen();
        }

        @Override
        public void encode(Writer writer, TLRegistrationTypeOpen value) {
            // Since size is 0, this reserves nothing and emits no bytes.
            ensureCapacity(writer, size(value));
        }

        @Override
        public int size(TLRegistrationTypeOpen value) {
            return 0;
        }
    }
}
