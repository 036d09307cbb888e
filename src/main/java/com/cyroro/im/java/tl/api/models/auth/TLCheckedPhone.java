/*
 * Holds the two Boolean flags of a checked-phone result and turns them into TL bytes and back.
 * write and size take a writeHeader flag: true goes through BoxedCodec, which is built from the
 * constructor id and the bare codec, and false goes straight to BareCodec. BareCodec handles the
 * fields in a fixed order, phoneRegistered then phoneInvited, and sizes them by adding up each
 * field's encoded size. Because of this, decode, write and computeSize must list the same fields
 * in the same order.
 */
package com.cyroro.im.java.tl.api.models.auth;

import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.base.BooleanCodec;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

public final class TLCheckedPhone extends TLTypeCommon implements TLModel {

    /**
     * Both flags are boxed Booleans, so the no-argument constructor leaves them null until the
     * two-argument constructor sets them.
     */
    private Boolean phoneRegistered;
    private Boolean phoneInvited;

    public TLCheckedPhone() {
    }

    public TLCheckedPhone(Boolean phoneRegistered, Boolean phoneInvited) {
        this.phoneRegistered = phoneRegistered;
        this.phoneInvited = phoneInvited;
    }

    // TL constructor id
    @Override
    public final int bareSize() {
        // The same constant is passed to BoxedCodec and printed in toString, so a change here has
        // to be made in all three places.
        return 0x8513626f;
    }

    public final Boolean getPhoneRegistered() {
        return phoneRegistered;
    }

    @Override
    public final void write(Writer writer, boolean writeHeader) throws EncodingException {
        if (writeHeader) {
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.write(writer, this);
        }
    }

    @Override
    public final int size(boolean writeHeader) {
        // Without a header the size is just the field bytes; with one, the count comes from the
        // boxed codec, which was handed the constructor id.
        return writeHeader ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeSize(this);
    }

    @Override
    public String toString() {
        return "TLCheckedPhone{" + this.hashCode() + "}[#8513626f](phoneRegistered: " + phoneRegistered.toString() + ", phoneInvited: " + phoneInvited.toString() + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLCheckedPhone> {

        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(0x8513626f, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object o) {
            return computeSize((TLCheckedPhone) o);
        }

        @Override
        public void encode(Writer writer, Object o) {
            write(writer, (TLCheckedPhone) o);
        }

        /**
         * Deserialize the TLCheckedPhone
         *
         * @param reader  the reader to read bytes from
         * @return the read TLCheckedPhone
         */
        @Override
        public Object decode(Reader reader) {
            return decodeCheckedPhone(reader);
        }

        public TLCheckedPhone decodeCheckedPhone(Reader reader) {
            // Java evaluates constructor arguments left to right, so the first Boolean read
            // becomes phoneRegistered and the second phoneInvited, the same order write emits
            // them.
            return new TLCheckedPhone(BooleanCodec.INSTANCE.readBoolean(reader), BooleanCodec.INSTANCE.readBoolean(reader));
        }

        /**
         * Serialize the TLCheckedPhone
         *
         * @param writer  the writer to write to
         * @param _type the TLCheckedPhone to write
         */
        public void write(Writer writer, TLCheckedPhone _type) {
            // Space for the whole body is reserved first, using the same sum computeSize returns,
            // so the two field writes below fit.
            ensureCapacity(writer, computeSize(_type));
            BooleanCodec.INSTANCE.encode(writer, _type.phoneRegistered);
            BooleanCodec.INSTANCE.encode(writer, _type.phoneInvited);
        }

        /**
         * Compute the size of the TLCheckedPhone
         *
         * @param _type the TLCheckedPhone to compute the size for
         * @return the size of the object in bytes
         */
        public int computeSize(TLCheckedPhone _type) {
            // Sum of the two Boolean encodings; the leading 0 adds nothing.
            return 0 + BooleanCodec.INSTANCE.size(_type.phoneRegistered) + BooleanCodec.INSTANCE.size(_type.phoneInvited);
        }
    }
}
