/*
 * Represents an invite input made of a phone string and a TLInputUserInfo, and serialises it. The
 * bare encoding writes the phone through StringCodec and then the user info through
 * TLInputUserInfo's boxed codec rather than a bare one. Decoding reads the two values in the same
 * order. Both the TLInputInvite table and this type's BoxedCodec use id 1086344555.
 */
package com.cyroro.im.java.tl.administration.models.invites;

import com.cyroro.im.java.tl.api.models.TLInputUserInfo;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLInputInvitePhone extends TLInputInvite {

    private String phone;

    private TLInputUserInfo userInfo;

    public TLInputInvitePhone() {
    }

    public TLInputInvitePhone(final String phone, final TLInputUserInfo userInfo) {        this.phone = phone;
        this.userInfo = userInfo;
        
    }

    @Override
    public final int bareSize() {
        // Returns 1086344555, the integer this type's BoxedCodec and the TLInputInvite table are
        // keyed by.
        return 1086344555;
    }

    @Override
    public final void write(final Writer writer, boolean boxed) throws EncodingException {
        if (boxed) BoxedCodec.INSTANCE.encode(writer, this);
        else        BareCodec.INSTANCE.write(writer, this);
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeSize(this);
    }

    @Override
    public String toString() {
        return "TLInputInvitePhone{" + this.hashCode() + "}[#40c04d6b]" + "(phone: " + Formatters.formatString(phone)+ ", userInfo: " + userInfo.toString()+ ")";
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object T) {
            return computeSize((TLInputInvitePhone) T);
        }

        @Override
        public void encode(Writer writer, Object T) throws EncodingException {
            write(writer, (TLInputInvitePhone) T);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }

        public TLInputInvitePhone read(Reader reader) {
            // Arguments evaluate left to right, so the phone string is read before the user info,
            // matching write.
            return new TLInputInvitePhone(StringCodec.instance.readString(reader), TLInputUserInfo.BoxedCodec.INSTANCE.decode(reader));
        }

        public void write(Writer writer, final TLInputInvitePhone T) throws EncodingException {
            ensureCapacity(writer, computeSize(T));

            StringCodec.instance.writeString(writer, T.phone);
            // Boxed here and in read and computeSize alike; mixing boxed and bare forms between
            // these methods would shift every following byte.
            TLInputUserInfo.BoxedCodec.INSTANCE.encode(writer, T.userInfo);
        }

        public int computeSize(final TLInputInvitePhone T) {
            return 0 +
            StringCodec.instance.stringSize(T.phone) + TLInputUserInfo.BoxedCodec.INSTANCE.size(T.userInfo);
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLInputInvitePhone> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(1086344555, BareCodec.INSTANCE);
        }
    }
}
