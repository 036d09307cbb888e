/*
 * Describes a read-history update for one peer inside an organization: up to which point the
 * history was read, the change in the unread count, and a sequence number. It converts this update
 * to and from a TL byte stream. BareCodec keeps the wire order organizationId, peer, readUntil,
 * unreadDelta, seq. BoxedCodec adds UNIQUE_ID around that bare form. The instance methods write
 * and size select the boxed or bare codec by flag. Because the four integers sit next to each
 * other, swapping any two of them in only one of read, write or sizeOf would go unnoticed at
 * compile time but would corrupt the data.
 */
package com.cyroro.im.java.tl.api.models.updates;

import com.cyroro.im.java.tl.api.models.TLPeer;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLUserUpdateReadHistory extends TLUserUpdate {
    /**
     * Constructor id of this type; BoxedCodec uses it, and toString shows it in hex.
     */
    public static final int UNIQUE_ID = -891201287;
    private Integer organizationId;
    private TLPeer peer;
    private Integer readUntil;
    private Integer unreadDelta;
    private Integer seq;

    public TLUserUpdateReadHistory() {
    }

    public TLUserUpdateReadHistory(Integer organizationId, TLPeer peer, Integer readUntil, Integer unreadDelta, Integer seq) {
        this.organizationId = organizationId;
        this.peer = peer;
        this.readUntil = readUntil;
        this.unreadDelta = unreadDelta;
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

    public final TLPeer getPeer() {
        return peer;
    }

    public final Integer getReadUntil() {
        return readUntil;
    }

    public final Integer getUnreadDelta() {
        return unreadDelta;
    }

    @Override
    public final Integer getSeq() {
        return seq;
    }

    @Override
    public final void write(Writer w, boolean boxed) throws EncodingException {
        if (boxed) {
            TLUserUpdateReadHistory.BoxedCodec.INSTANCE.encode(w, this);
        } else {
            BareCodec.INSTANCE.write(w, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        // Mirrors write for the same flag, so sizes agree with the bytes actually emitted.
        return boxed ? TLUserUpdateReadHistory.BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.sizeOf(this);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("");
        sb.append("TLUserUpdateReadHistory{").append(hashCode()).append("}[#").append(Integer.toHexString(UNIQUE_ID)).append("]");
        // Lists the fields in wire order after the class name, hashCode and hex id.
        sb.append((("(" + "organizationId") + ": ").concat(this.organizationId.toString()).concat(", ").concat((("peer" + ": ") + this.peer.toString())).concat(", ").concat((("readUntil" + ": ") + this.readUntil.toString())).concat(", ").concat((("unreadDelta" + ": ") + this.unreadDelta.toString())).concat(", ").concat((("seq" + ": ") + this.seq.toString())).concat(")"));
        return sb.toString();
    }

    /**
     * Pairs UNIQUE_ID with this type's BareCodec for the boxed form.
     */
    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLUserUpdateReadHistory> {
        public static final TLUserUpdateReadHistory.BoxedCodec INSTANCE = new TLUserUpdateReadHistory.BoxedCodec();

        public BoxedCodec() {
            super(UNIQUE_ID, BareCodec.INSTANCE);
        }
    }

    /**
     * Stateless bare codec shared through INSTANCE; no type id is read or written here.
     */
    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final TLUserUpdateReadHistory.BareCodec INSTANCE = new TLUserUpdateReadHistory.BareCodec();

        @Override
        public Object decode(Reader r) {
            return this.read(r);
        }

        /**
         * Order must match write: organizationId, peer, readUntil, unreadDelta, seq.
         */
        public TLUserUpdateReadHistory read(Reader r) {
            Integer organizationId = Int32Codec.INSTANCE.readInt32(r);
            // The peer codec is reached through a lower-case instance field, unlike the other
            // codecs here; the peer is decoded in boxed form and then cast to TLPeer.
            TLPeer peer = (TLPeer) TLPeer.BoxedCodec.instance.decode(r);
            Integer readUntil = Int32Codec.INSTANCE.readInt32(r);
            Integer unreadDelta = Int32Codec.INSTANCE.readInt32(r);
            Integer seq = Int32Codec.INSTANCE.readInt32(r);
            return new TLUserUpdateReadHistory(organizationId, peer, readUntil, unreadDelta, seq);
        }

        @Override
        public void encode(Writer w, Object val) throws EncodingException {
            this.write(w, (TLUserUpdateReadHistory) val);
        }

        public void write(Writer w, TLUserUpdateReadHistory val) throws EncodingException {
            // Reserves sizeOf bytes for the whole body before writing any field.
            this.ensureCapacity(w, this.sizeOf(val));
            Int32Codec.INSTANCE.encode(w, val.organizationId);
            // The peer is written in boxed form, matching the boxed decode in read.
            TLPeer.BoxedCodec.instance.encode(w, val.peer);
            Int32Codec.INSTANCE.encode(w, val.readUntil);
            Int32Codec.INSTANCE.encode(w, val.unreadDelta);
            Int32Codec.INSTANCE.encode(w, val.seq);
        }

        @Override
        public int size(Object val) {
            return this.sizeOf((TLUserUpdateReadHistory) val);
        }

        public int sizeOf(TLUserUpdateReadHistory val) {
            // Sum in wire order; for example, with 4-byte int32 values, the four integers give 16
            // plus the boxed size of the peer.
            return (((Int32Codec.INSTANCE.size(val.organizationId) + TLPeer.BoxedCodec.instance.size(val.peer)) + Int32Codec.INSTANCE.size(val.readUntil)) + Int32Codec.INSTANCE.size(val.unreadDelta)) + Int32Codec.INSTANCE.size(val.seq);
        }
    }
}
