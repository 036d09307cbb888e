/*
 * Records that a user was blocked or unblocked inside an organization: an organization id, the
 * user id, a Boolean flag and a sequence number. It converts this update to and from a TL byte
 * stream. BareCodec fixes the wire order as organizationId, userId, blocked, seq. BoxedCodec pairs
 * that bare codec with UNIQUE_ID. The instance methods write and size pick the boxed or bare path
 * by flag, so read, write and sizeOf must stay in step field by field.
 */
package com.cyroro.im.java.tl.api.models.updates;

import com.cyroro.im.java.tl.base.BooleanCodec;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLUserUpdateUserBlocked extends TLUserUpdate {
    /**
     * Constructor id of this type, used by BoxedCodec and shown in hex by toString.
     */
    public static final int UNIQUE_ID = 634427723;
    private Integer organizationId;
    private Integer userId;
    private Boolean blocked;
    private Integer seq;

    public TLUserUpdateUserBlocked() {
    }

    public TLUserUpdateUserBlocked(Integer organizationId, Integer userId, Boolean blocked, Integer seq) {
        this.organizationId = organizationId;
        this.userId = userId;
        this.blocked = blocked;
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

    public final Boolean getBlocked() {
        return blocked;
    }

    @Override
    public final Integer getSeq() {
        return seq;
    }

    @Override
    public final void write(Writer w, boolean boxed) throws EncodingException {
        if (boxed) {
            TLUserUpdateUserBlocked.BoxedCodec.INSTANCE.encode(w, this);
        } else {
            BareCodec.INSTANCE.write(w, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        // Matches write for the same flag, so sizes describe the bytes actually written.
        return boxed ? TLUserUpdateUserBlocked.BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.sizeOf(this);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("");
        sb.append("TLUserUpdateUserBlocked{").append(hashCode()).append("}[#").append(Integer.toHexString(UNIQUE_ID)).append("]");
        // Fields follow the class name, hashCode and hex id in wire order.
        sb.append((("(" + "organizationId") + ": ").concat(this.organizationId.toString()).concat(", ").concat((("userId" + ": ") + this.userId.toString())).concat(", ").concat((("blocked" + ": ") + this.blocked.toString())).concat(", ").concat((("seq" + ": ") + this.seq.toString())).concat(")"));
        return sb.toString();
    }

    /**
     * Binds UNIQUE_ID to this type's BareCodec for the boxed form.
     */
    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLUserUpdateUserBlocked> {
        public static final TLUserUpdateUserBlocked.BoxedCodec INSTANCE = new TLUserUpdateUserBlocked.BoxedCodec();

        public BoxedCodec() {
            super(UNIQUE_ID, BareCodec.INSTANCE);
        }
    }

    /**
     * Stateless bare codec shared through INSTANCE; it handles the fields only.
     */
    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final TLUserUpdateUserBlocked.BareCodec INSTANCE = new TLUserUpdateUserBlocked.BareCodec();

        @Override
        public Object decode(Reader r) {
            return this.read(r);
        }

        /**
         * Reads the fields in write's order; the flag sits between userId and seq, so misplacing
         * it shifts seq.
         */
        public TLUserUpdateUserBlocked read(Reader r) {
            Integer organizationId = Int32Codec.INSTANCE.readInt32(r);
            Integer userId = Int32Codec.INSTANCE.readInt32(r);
            // The flag goes through BooleanCodec in both directions, keeping its encoding
            // symmetric with write.
            Boolean blocked = BooleanCodec.INSTANCE.readBoolean(r);
            Integer seq = Int32Codec.INSTANCE.readInt32(r);
            return new TLUserUpdateUserBlocked(organizationId, userId, blocked, seq);
        }

        @Override
        public void encode(Writer w, Object val) {
            this.write(w, (TLUserUpdateUserBlocked) val);
        }

        public void write(Writer w, TLUserUpdateUserBlocked val) {
            // The full body size is reserved before the first field is written.
            this.ensureCapacity(w, this.sizeOf(val));
            Int32Codec.INSTANCE.encode(w, val.organizationId);
            Int32Codec.INSTANCE.encode(w, val.userId);
            BooleanCodec.INSTANCE.encode(w, val.blocked);
            Int32Codec.INSTANCE.encode(w, val.seq);
        }

        @Override
        public int size(Object val) {
            return this.sizeOf((TLUserUpdateUserBlocked) val);
        }

        public int sizeOf(TLUserUpdateUserBlocked val) {
            // Sum in wire order; with 4-byte int32 values this is 12 plus whatever BooleanCodec
            // reports for the flag.
            return ((Int32Codec.INSTANCE.size(val.organizationId) + Int32Codec.INSTANCE.size(val.userId)) + BooleanCodec.INSTANCE.size(val.blocked)) + Int32Codec.INSTANCE.size(val.seq);
        }
    }
}
