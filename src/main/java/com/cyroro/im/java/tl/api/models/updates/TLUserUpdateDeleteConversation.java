/*
 * Serializes an update about deleting a conversation: an organization id, a boxed TLPeer,
 * deletedAt, unreadDelta and seq. write and size choose between the nested BoxedCodec, registered
 * under -821385140 with BareCodec as its body codec, and BareCodec directly for bare output.
 * BareCodec reads, writes and sizes the fields in that order. Every field except the peer goes
 * through Int32Codec, so the peer is the only nested type whose own codec affects this layout.
 */
package com.cyroro.im.java.tl.api.models.updates;

import com.cyroro.im.java.tl.api.models.TLPeer;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLUserUpdateDeleteConversation extends TLUserUpdate {

    public TLUserUpdateDeleteConversation() {
    }

    @Override
    public final int bareSize() {
        // Returns the BoxedCodec id constant, not a size computed from the fields.
        return -821385140;
    }



    private Integer organizationId;

    private TLPeer peer;

    /**
     * Stored and encoded as a plain Int32; this class does nothing else with it.
     */
    private Integer deletedAt;

    /**
     * Carried as a plain Int32 between deletedAt and seq; this class applies it to no counter
     * itself.
     */
    private Integer unreadDelta;

    private Integer seq;

    public TLUserUpdateDeleteConversation(Integer organizationId, TLPeer peer, Integer deletedAt, Integer unreadDelta, Integer seq) {
        this.organizationId = organizationId;
        this.peer = peer;
        this.deletedAt = deletedAt;
        this.unreadDelta = unreadDelta;
        this.seq = seq;
    }

    @Override
    public final Integer getOrganizationId() {
        return this.organizationId;
    }

    public final TLPeer getPeer() {
        return this.peer;
    }

    public final Integer getDeletedAt() {
        return this.deletedAt;
    }

    public final Integer getUnreadDelta() {
        return this.unreadDelta;
    }

    @Override
    public final Integer getSeq() {
        return this.seq;
    }

    @Override
    public final void write(Writer writer, boolean isBoxed) throws EncodingException {
        if (isBoxed) {
            BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.write(writer, this);
        }
    }

    @Override
    public final int size(boolean isBoxed) {
        // The bare branch sums the five field sizes; the boxed branch defers to the BoxedCodec
        // base.
        return isBoxed ? BoxedCodec.instance.size(this) : BareCodec.instance.computeSize(this);
    }

    @Override
    public String toString() {
        // Every field is dereferenced, so an instance from the no-argument constructor throws
        // NullPointerException here.
        return "TLUserUpdateDeleteConversation{" + hashCode() + "}[#cf0aa84c]"
                + "(organizationId: " + this.organizationId.toString()
                + ", peer: " + this.peer.toString()
                + ", deletedAt: " + this.deletedAt.toString()
                + ", unreadDelta: " + this.unreadDelta.toString()
                + ", seq: " + this.seq.toString()
                + ")";
    }

    public final static class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLUserUpdateDeleteConversation> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            // Passes BareCodec.instance as the body codec for this constant id; that nested class
            // is initialized on first access.
            super(-821385140, BareCodec.instance);
        }

    }

    public final static class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        public BareCodec() {
        }

        @Override
        public int size(Object object) {
            // Casts the untyped argument, so any other type fails with ClassCastException.
            return computeSize((TLUserUpdateDeleteConversation) object);
        }

        @Override
        public void encode(Writer writer, Object object) throws EncodingException {
            write(writer, (TLUserUpdateDeleteConversation) object);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }

        public TLUserUpdateDeleteConversation read(Reader reader) {
            Integer organizationId = Int32Codec.INSTANCE.readInt32(reader);
            // The decoded peer is cast to TLPeer, so a different type in the stream fails with
            // ClassCastException before the remaining fields are read.
            TLPeer peer = (TLPeer) TLPeer.BoxedCodec.instance.decode(reader);
            // deletedAt and unreadDelta are adjacent Int32 values, so swapping them here or in
            // write would decode without error but exchange the two values.
            Integer deletedAt = Int32Codec.INSTANCE.readInt32(reader);
            Integer unreadDelta = Int32Codec.INSTANCE.readInt32(reader);
            Integer seq = Int32Codec.INSTANCE.readInt32(reader);
            return new TLUserUpdateDeleteConversation(organizationId, peer, deletedAt, unreadDelta, seq);
        }

        public void write(Writer writer, TLUserUpdateDeleteConversation object) throws EncodingException {
            // Reserves capacity for the whole body, including the peer's variable size, before any
            // field is written.
            ensureCapacity(writer, computeSize(object));
            Int32Codec.INSTANCE.encode(writer, object.organizationId);
            TLPeer.BoxedCodec.instance.encode(writer, object.peer);
            Int32Codec.INSTANCE.encode(writer, object.deletedAt);
            Int32Codec.INSTANCE.encode(writer, object.unreadDelta);
            Int32Codec.INSTANCE.encode(writer, object.seq);
        }

        public int computeSize(TLUserUpdateDeleteConversation object) {
            // Sums the five sizes in write order: Int32, boxed peer, then three Int32 fields.
            return 0 + Int32Codec.INSTANCE.size(object.organizationId)
                 + TLPeer.BoxedCodec.instance.size(object.peer)
                 + Int32Codec.INSTANCE.size(object.deletedAt)
                 + Int32Codec.INSTANCE.size(object.unreadDelta)
                 + Int32Codec.INSTANCE.size(object.seq);
        }
    }
}
