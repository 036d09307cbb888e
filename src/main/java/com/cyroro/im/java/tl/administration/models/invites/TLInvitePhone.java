/*
 * Models an invite sent to a phone number and converts it to and from its binary form through two
 * nested codecs. The bare codec reads and writes five fields in a fixed order: a 64-bit phone
 * value, a boxed status, two 32-bit integers and a boxed user info. The boxed codec pairs that
 * bare codec with CONSTRUCTOR_ID. write and size choose one of the two codecs by the isBoxed flag,
 * so callers pick the framing while the field layout is defined in one place.
 */
package com.cyroro.im.java.tl.administration.models.invites;

import com.cyroro.im.java.tl.api.models.TLUserInfo;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLInvitePhone extends TLInvite {
    /**
     * The boxed codec below is constructed with this id, which it uses to frame this type's body.
     */
    public static final int CONSTRUCTOR_ID = -1800483268;

    private Long phone;

    private TLInviteStatus status;

    private Integer created;

    private Integer updated;

    private TLUserInfo userInfo;

    /**
     * Leaves every field null, so toString on such an instance throws NullPointerException until
     * the fields are set.
     */
    public TLInvitePhone() {
    }

    public TLInvitePhone(Long phone, TLInviteStatus status, Integer created, Integer updated, TLUserInfo userInfo) {
        this.phone = phone;
        this.status = status;
        this.created = created;
        this.updated = updated;
        this.userInfo = userInfo;
    }

    @Override
    public final int bareSize() {
        return CONSTRUCTOR_ID;
    }

    @Override
    public final void write(Writer writer, boolean isBoxed) throws EncodingException {
        // Boxed output goes through the codec built from CONSTRUCTOR_ID, while bare output writes
        // only the fields.
        if (isBoxed) {
            BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.writeBody(writer, this);
        }
    }

    @Override
    public final int size(boolean isBoxed) {
        return isBoxed ? BoxedCodec.instance.size(this) : BareCodec.instance.computeBodySize(this);
    }

    @Override
    public String toString() {
        // Every field is dereferenced with toString, so all five must be non-null here.
        return "TLInvitePhone{" + hashCode() + "}[#94aece3c]" + "(" +
                "phone: " + phone.toString() + ", " +
                "status: " + status.toString() + ", " +
                "created: " + created.toString() + ", " +
                "updated: " + updated.toString() + ", " +
                "userInfo: " + userInfo.toString() +
                ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLInvitePhone> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(TLInvitePhone.CONSTRUCTOR_ID, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object object) {
            TLInvitePhone item = (TLInvitePhone) object;
            return computeBodySize(item);
        }

        @Override
        public void encode(Writer writer, Object object) throws EncodingException {
            TLInvitePhone item = (TLInvitePhone) object;
            writeBody(writer, item);
        }

        @Override
        public Object decode(Reader reader) {
            return readBody(reader);
        }

        /**
         * Java evaluates the arguments left to right, so the stream order is phone, status,
         * created, updated, userInfo. writeBody and computeBodySize must keep the same order and
         * types, or every later field is misread.
         */
        public TLInvitePhone readBody(Reader reader) {
            return new TLInvitePhone(
                    Int64Codec.INSTANCE.readInt64(reader),
                    TLInviteStatus.BoxedCodec.instance.readType(reader),
                    Int32Codec.INSTANCE.readInt32(reader),
                    Int32Codec.INSTANCE.readInt32(reader),
                    TLUserInfo.BoxedCodec.INSTANCE.readType(reader)
            );
        }

        public void writeBody(Writer writer, TLInvitePhone item) throws EncodingException {
            // The size of the whole body is computed first and passed to ensureCapacity before any
            // field is written.
            ensureCapacity(writer, computeBodySize(item));
            Int64Codec.INSTANCE.encode(writer, item.phone);
            TLInviteStatus.BoxedCodec.instance.encode(writer, item.status);
            Int32Codec.INSTANCE.encode(writer, item.created);
            Int32Codec.INSTANCE.encode(writer, item.updated);
            TLUserInfo.BoxedCodec.INSTANCE.encode(writer, item.userInfo);
        }

        /**
         * Uses the same codecs, in the same order, as writeBody, so the sum matches what is
         * written. The status and user info parts are sized by their boxed codecs.
         */
        public int computeBodySize(TLInvitePhone item) {
            int sum = 0;
            sum += Int64Codec.INSTANCE.size(item.phone);
            sum += TLInviteStatus.BoxedCodec.instance.size(item.status);
            sum += Int32Codec.INSTANCE.size(item.created);
            sum += Int32Codec.INSTANCE.size(item.updated);
            sum += TLUserInfo.BoxedCodec.INSTANCE.size(item.userInfo);
            return sum;
        }
    }
}
