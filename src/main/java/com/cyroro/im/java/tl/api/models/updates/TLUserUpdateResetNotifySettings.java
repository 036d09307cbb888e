/*
 * Signals that a user's notification settings inside an organization were reset, carrying only an
 * organization id and a sequence number. It converts this update to and from a TL byte stream.
 * BareCodec writes and reads the two int32 values in the order organizationId, seq. BoxedCodec
 * wraps that bare form with UNIQUE_ID. The write and size methods choose the form by the boxed
 * flag.
 */
package com.cyroro.im.java.tl.api.models.updates;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLUserUpdateResetNotifySettings extends TLUserUpdate {
    /**
     * Constructor id of this type, given to BoxedCodec and printed in hex by toString.
     */
    public static final int UNIQUE_ID = 1378384431;
    private Integer organizationId;
    private Integer seq;

    public TLUserUpdateResetNotifySettings() {
    }

    public TLUserUpdateResetNotifySettings(Integer organizationId, Integer seq) {
        this.organizationId = organizationId;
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
            TLUserUpdateResetNotifySettings.BoxedCodec.INSTANCE.encode(w, this);
        } else {
            BareCodec.INSTANCE.write(w, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        // Uses the same split as write, so the size fits the chosen form.
        return boxed ? TLUserUpdateResetNotifySettings.BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.sizeOf(this);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("");
        sb.append("TLUserUpdateResetNotifySettings{").append(hashCode()).append("}[#").append(Integer.toHexString(UNIQUE_ID)).append("]");
        // Prints organizationId and seq in wire order after the header.
        sb.append((("(" + "organizationId") + ": ").concat(this.organizationId.toString()).concat(", ").concat((("seq" + ": ") + this.seq.toString())).concat(")"));
        return sb.toString();
    }

    /**
     * Joins UNIQUE_ID with this type's BareCodec for the boxed form.
     */
    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLUserUpdateResetNotifySettings> {
        public static final TLUserUpdateResetNotifySettings.BoxedCodec INSTANCE = new TLUserUpdateResetNotifySettings.BoxedCodec();

        public BoxedCodec() {
            super(UNIQUE_ID, BareCodec.INSTANCE);
        }
    }

    /**
     * Shared stateless codec for the bare body, with no type id.
     */
    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final TLUserUpdateResetNotifySettings.BareCodec INSTANCE = new TLUserUpdateResetNotifySettings.BareCodec();

        @Override
        public Object decode(Reader r) {
            return this.read(r);
        }

        /**
         * Reads organizationId first and then seq, the same order write uses.
         */
        public TLUserUpdateResetNotifySettings read(Reader r) {
            Integer organizationId = Int32Codec.INSTANCE.readInt32(r);
            Integer seq = Int32Codec.INSTANCE.readInt32(r);
            return new TLUserUpdateResetNotifySettings(organizationId, seq);
        }

        @Override
        public void encode(Writer w, Object val) {
            this.write(w, (TLUserUpdateResetNotifySettings) val);
        }

        public void write(Writer w, TLUserUpdateResetNotifySettings val) {
            // Reserves the whole body size before writing.
            this.ensureCapacity(w, this.sizeOf(val));
            Int32Codec.INSTANCE.encode(w, val.organizationId);
            Int32Codec.INSTANCE.encode(w, val.seq);
        }

        @Override
        public int size(Object val) {
            return this.sizeOf((TLUserUpdateResetNotifySettings) val);
        }

        public int sizeOf(TLUserUpdateResetNotifySettings val) {
            // Just the two int32 sizes; with 4-byte int32 values the bare body is 8 bytes.
            return Int32Codec.INSTANCE.size(val.organizationId) + Int32Codec.INSTANCE.size(val.seq);
        }
    }
}
