/*
 * Reports that a user was deleted inside an organization, carrying an organization id, the user id
 * and a sequence number, and converts it to and from a TL byte stream. BareCodec handles the three
 * int32 fields in the order organizationId, userId, seq. BoxedCodec adds UNIQUE_ID around that
 * bare form. The write and size methods choose the form by the boxed flag, and read, write and
 * sizeOf must keep the same field order.
 */
package com.cyroro.im.java.tl.api.models.updates;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLUserUpdateUserDeleted extends TLUserUpdate {
    /**
     * Constructor id of this type; BoxedCodec uses it, and toString prints it in hex.
     */
    public static final int UNIQUE_ID = 1085066762;
    private Integer organizationId;
    private Integer userId;
    private Integer seq;

    public TLUserUpdateUserDeleted() {
    }

    public TLUserUpdateUserDeleted(Integer organizationId, Integer userId, Integer seq) {
        this.organizationId = organizationId;
        this.userId = userId;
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

    @Override
    public final Integer getSeq() {
        return seq;
    }

    @Override
    public final void write(Writer w, boolean boxed) throws EncodingException {
        if (boxed) {
            TLUserUpdateUserDeleted.BoxedCodec.INSTANCE.encode(w, this);
        } else {
            BareCodec.INSTANCE.write(w, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        // Follows write's choice of codec for the same flag.
        return boxed ? TLUserUpdateUserDeleted.BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.sizeOf(this);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("");
        sb.append("TLUserUpdateUserDeleted{").append(hashCode()).append("}[#").append(Integer.toHexString(UNIQUE_ID)).append("]");
        // Shows all three fields in wire order, including userId, after the header.
        sb.append((("(" + "organizationId") + ": ").concat(this.organizationId.toString()).concat(", ").concat((("userId" + ": ") + this.userId.toString())).concat(", ").concat((("seq" + ": ") + this.seq.toString())).concat(")"));
        return sb.toString();
    }

    /**
     * Pairs UNIQUE_ID with this type's BareCodec for the boxed form.
     */
    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLUserUpdateUserDeleted> {
        public static final TLUserUpdateUserDeleted.BoxedCodec INSTANCE = new TLUserUpdateUserDeleted.BoxedCodec();

        public BoxedCodec() {
            super(UNIQUE_ID, BareCodec.INSTANCE);
        }
    }

    /**
     * Shared stateless codec for the bare body, with no type id.
     */
    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final TLUserUpdateUserDeleted.BareCodec INSTANCE = new TLUserUpdateUserDeleted.BareCodec();

        @Override
        public Object decode(Reader r) {
            return this.read(r);
        }

        /**
         * Reads in write's order; all three fields are int32 values, so a swap between read and
         * write fails silently instead of at compile time.
         */
        public TLUserUpdateUserDeleted read(Reader r) {
            Integer organizationId = Int32Codec.INSTANCE.readInt32(r);
            Integer userId = Int32Codec.INSTANCE.readInt32(r);
            Integer seq = Int32Codec.INSTANCE.readInt32(r);
            return new TLUserUpdateUserDeleted(organizationId, userId, seq);
        }

        @Override
        public void encode(Writer w, Object val) {
            this.write(w, (TLUserUpdateUserDeleted) val);
        }

        public void write(Writer w, TLUserUpdateUserDeleted val) {
            // Reserves sizeOf bytes for the body before any write.
            this.ensureCapacity(w, this.sizeOf(val));
            Int32Codec.INSTANCE.encode(w, val.organizationId);
            Int32Codec.INSTANCE.encode(w, val.userId);
            Int32Codec.INSTANCE.encode(w, val.seq);
        }

        @Override
        public int size(Object val) {
            return this.sizeOf((TLUserUpdateUserDeleted) val);
        }

        public int sizeOf(TLUserUpdateUserDeleted val) {
            // Three int32 sizes; with 4 bytes each, the bare body is 12 bytes.
            return (Int32Codec.INSTANCE.size(val.organizationId) + Int32Codec.INSTANCE.size(val.userId)) + Int32Codec.INSTANCE.size(val.seq);
        }
    }
}
