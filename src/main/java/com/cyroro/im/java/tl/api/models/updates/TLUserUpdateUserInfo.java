/*
 * Carries changed profile information for one user inside an organization: an organization id, the
 * user id, a TLUserInfo value and a sequence number. It converts this update to and from a TL byte
 * stream. BareCodec keeps the wire order organizationId, userId, info, seq. BoxedCodec wraps that
 * bare codec with UNIQUE_ID. The instance methods write and size select one of the two by the
 * boxed flag, so any layout change must touch read, write and sizeOf together.
 */
package com.cyroro.im.java.tl.api.models.updates;

import com.cyroro.im.java.tl.api.models.TLUserInfo;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLUserUpdateUserInfo extends TLUserUpdate {
    /**
     * Constructor id of this type, passed to BoxedCodec and shown in hex by toString.
     */
    public static final int UNIQUE_ID = -1396833788;
    private Integer organizationId;
    private Integer userId;
    private TLUserInfo info;
    private Integer seq;

    public TLUserUpdateUserInfo() {
    }

    public TLUserUpdateUserInfo(Integer organizationId, Integer userId, TLUserInfo info, Integer seq) {
        this.organizationId = organizationId;
        this.userId = userId;
        this.info = info;
        this.seq = seq;
    }

    @Override
    public final int bareSize() {
        return UNIQUE_ID;
    }

    @Override
    public final Integer getOrganizationId() {
        return organizationId;
    }

    public final Integer getUserId() {
        return userId;
    }

    public final TLUserInfo getInfo() {
        return info;
    }

    @Override
    public final Integer getSeq() {
        return seq;
    }

    @Override
    public final void write(Writer w, boolean boxed) throws EncodingException {
        if (boxed) {
            TLUserUpdateUserInfo.BoxedCodec.INSTANCE.encode(w, this);
        } else {
            BareCodec.INSTANCE.write(w, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        // Mirrors write for the same flag, so the size matches the emitted bytes.
        return boxed ? TLUserUpdateUserInfo.BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.sizeOf(this);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("");
        sb.append("TLUserUpdateUserInfo{").append(hashCode()).append("}[#").append(Integer.toHexString(UNIQUE_ID)).append("]");
        // Lists the fields in wire order after the class name, hashCode and hex id.
        sb.append((("(" + "organizationId") + ": ").concat(this.organizationId.toString()).concat(", ").concat((("userId" + ": ") + this.userId.toString())).concat(", ").concat((("info" + ": ") + this.info.toString())).concat(", ").concat((("seq" + ": ") + this.seq.toString())).concat(")"));
        return sb.toString();
    }

    /**
     * Joins UNIQUE_ID with this type's BareCodec for the boxed form.
     */
    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLUserUpdateUserInfo> {
        public static final TLUserUpdateUserInfo.BoxedCodec INSTANCE = new TLUserUpdateUserInfo.BoxedCodec();

        public BoxedCodec() {
            super(UNIQUE_ID, BareCodec.INSTANCE);
        }
    }

    /**
     * Stateless bare codec shared through INSTANCE; no type id is handled here.
     */
    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final TLUserUpdateUserInfo.BareCodec INSTANCE = new TLUserUpdateUserInfo.BareCodec();

        @Override
        public Object decode(Reader r) {
            return this.read(r);
        }

        /**
         * Reads the fields in the order write emits them.
         */
        public TLUserUpdateUserInfo read(Reader r) {
            Integer organizationId = Int32Codec.INSTANCE.readInt32(r);
            Integer userId = Int32Codec.INSTANCE.readInt32(r);
            // The info is decoded in boxed form and cast, which throws ClassCastException if the
            // stream holds another type.
            TLUserInfo info = (TLUserInfo) TLUserInfo.BoxedCodec.INSTANCE.decode(r);
            Integer seq = Int32Codec.INSTANCE.readInt32(r);
            return new TLUserUpdateUserInfo(organizationId, userId, info, seq);
        }

        @Override
        public void encode(Writer w, Object val) throws EncodingException {
            this.write(w, (TLUserUpdateUserInfo) val);
        }

        public void write(Writer w, TLUserUpdateUserInfo val) throws EncodingException {
            // The whole body size is reserved before the first field is written.
            this.ensureCapacity(w, this.sizeOf(val));
            Int32Codec.INSTANCE.encode(w, val.organizationId);
            Int32Codec.INSTANCE.encode(w, val.userId);
            // The info is written in boxed form, matching the boxed decode in read.
            TLUserInfo.BoxedCodec.INSTANCE.encode(w, val.info);
            Int32Codec.INSTANCE.encode(w, val.seq);
        }

        @Override
        public int size(Object val) {
            return this.sizeOf((TLUserUpdateUserInfo) val);
        }

        public int sizeOf(TLUserUpdateUserInfo val) {
            // Sum in wire order; with 4-byte int32 values this is 12 plus the boxed size of info.
            return ((Int32Codec.INSTANCE.size(val.organizationId) + Int32Codec.INSTANCE.size(val.userId)) + TLUserInfo.BoxedCodec.INSTANCE.size(val.info)) + Int32Codec.INSTANCE.size(val.seq);
        }
    }
}
