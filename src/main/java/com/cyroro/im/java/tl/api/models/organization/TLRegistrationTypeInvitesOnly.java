/*
 * Models the invites-only registration type as a value with no fields, so its bare wire form is
 * empty. The BoxedCodec pairs the class constant with the shared BareCodec singleton. write and
 * size select between these two codecs from the boxed flag. The same constant is the key for this
 * class in TLRegistrationType's discriminated codec map.
 */
package com.cyroro.im.java.tl.api.models.organization;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

/**
 * Invites only
 */
public final class TLRegistrationTypeInvitesOnly extends TLRegistrationType {
    @Override
    public final int bareSize() {
        // Returns the identifying constant, not a byte count; lengths come from size(boolean).
        return -1459412655;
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
        // The tag is the bareSize constant as unsigned hex: -1459412655 + 2^32 = 2835554641 =
        // 0xa9032151.
        return "TLRegistrationTypeInvitesOnly{" + hashCode() + "}" + "[#a9032151]";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLRegistrationTypeInvitesOnly> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            // Must match bareSize and the key for this class in TLRegistrationType's codec map.
            super(-1459412655, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec<TLRegistrationTypeInvitesOnly> {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public TLRegistrationTypeInvitesOnly decode(Reader reader) {
            // Nothing is read; a new instance is returned each time.
            return new TLRegistrationTypeInvitesOnly();
        }

        @Override
        public void encode(Writer writer, TLRegistrationTypeInvitesOnly value) {
            // A size of 0 means this reserves nothing and writes nothing.
            ensureCapacity(writer, size(value));
        }

        @Override
        public int size(TLRegistrationTypeInvitesOnly value) {
            return 0;
        }
    }
}
