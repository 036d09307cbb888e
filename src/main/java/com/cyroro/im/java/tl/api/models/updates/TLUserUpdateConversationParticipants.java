/*
 * Moves a conversation-participants update between objects and the wire. The update holds an
 * organization id, a boxed TLPeer, a participant list, a version and a seq. write and size select
 * between the boxed form, sent through the nested BoxedCodec keyed by -563708727 with BareCodec
 * handling the body, and the bare form, sent through BareCodec alone. BareCodec's read, write and
 * computeSize walk the five fields in the same order. The peer and the list are sized by their own
 * codecs, so the body length varies from one instance to the next.
 */
package com.cyroro.im.java.tl.api.models.updates;

import com.cyroro.im.java.tl.api.GenericCodec;
import com.cyroro.im.java.tl.api.models.TLChatParticipant;
import com.cyroro.im.java.tl.api.models.TLPeer;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

/**
 * Carries a peer, a whole participant list, a version and seq. The list goes through
 * GenericCodec.chatParticipantVector.
 */
public final class TLUserUpdateConversationParticipants extends TLUserUpdate {

    public TLUserUpdateConversationParticipants() {
    }

    @Override
    public final int bareSize() {
        // Same constant that BoxedCodec registers; computeSize, not this method, gives the byte
        // length.
        return -563708727;
    }



    private Integer organizationId;

    private TLPeer peer;

    /**
     * The constructor stores the caller's List reference and the getter returns that same
     * reference, so changes made through either one are seen by later writes and sizes.
     */
    private List<TLChatParticipant> participants;

    private Integer version;

    private Integer seq;

    /**
     * Stores each argument as passed, with no null checks and no copy of the list.
     */
    public TLUserUpdateConversationParticipants(Integer organizationId, TLPeer peer, List<TLChatParticipant> participants, Integer version, Integer seq) {
        this.organizationId = organizationId;
        this.peer = peer;
        this.participants = participants;
        this.version = version;
        this.seq = seq;
    }

    @Override
    public final Integer getOrganizationId() {
        return this.organizationId;
    }

    public final TLPeer getPeer() {
        return this.peer;
    }

    public final List<TLChatParticipant> getParticipants() {
        return this.participants;
    }

    public final Integer getVersion() {
        return this.version;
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
        // The boxed branch defers to the BoxedCodec base; the bare branch sums the field sizes
        // through computeSize.
        return isBoxed ? BoxedCodec.instance.size(this) : BareCodec.instance.computeSize(this);
    }

    @Override
    public String toString() {
        // The list is printed through Formatters.formatVector instead of its own toString; the
        // other fields are dereferenced directly and must be non-null.
        return "TLUserUpdateConversationParticipants{" + hashCode() + "}[#de667cc9]"
                + "(organizationId: " + this.organizationId.toString()
                + ", peer: " + this.peer.toString()
                + ", participants: " + Formatters.formatVector(this.participants)
                + ", version: " + this.version.toString()
                + ", seq: " + this.seq.toString()
                + ")";
    }

    public final static class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLUserUpdateConversationParticipants> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            // Passes BareCodec.instance as the body codec for this id; that nested class is
            // initialized on first access here.
            super(-563708727, BareCodec.instance);
        }

    }

    public final static class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        public BareCodec() {
        }

        @Override
        public int size(Object object) {
            // Casts the untyped argument, so any other type fails with ClassCastException.
            return computeSize((TLUserUpdateConversationParticipants) object);
        }

        @Override
        public void encode(Writer writer, Object object) throws EncodingException {
            write(writer, (TLUserUpdateConversationParticipants) object);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }

        public TLUserUpdateConversationParticipants read(Reader reader) {
            Integer organizationId = Int32Codec.INSTANCE.readInt32(reader);
            // The decoded value is cast to TLPeer, so a stream holding a different object at this
            // point fails here with ClassCastException.
            TLPeer peer = (TLPeer) TLPeer.BoxedCodec.instance.decode(reader);
            // The whole participant vector is decoded before version, so all of its entries are
            // consumed before the trailing Int32 fields are read.
            List<TLChatParticipant> participants = GenericCodec.chatParticipantVector.decode(reader);
            Integer version = Int32Codec.INSTANCE.readInt32(reader);
            Integer seq = Int32Codec.INSTANCE.readInt32(reader);
            return new TLUserUpdateConversationParticipants(organizationId, peer, participants, version, seq);
        }

        public void write(Writer writer, TLUserUpdateConversationParticipants object) throws EncodingException {
            // computeSize includes both the peer size and the vector size, so the reserve covers
            // the whole variable-length body.
            ensureCapacity(writer, computeSize(object));
            Int32Codec.INSTANCE.encode(writer, object.organizationId);
            TLPeer.BoxedCodec.instance.encode(writer, object.peer);
            GenericCodec.chatParticipantVector.encode(writer, object.participants);
            Int32Codec.INSTANCE.encode(writer, object.version);
            Int32Codec.INSTANCE.encode(writer, object.seq);
        }

        public int computeSize(TLUserUpdateConversationParticipants object) {
            // Sums the sizes in write order: an Int32, the boxed peer, the participant vector,
            // then two more Int32s.
            return 0 + Int32Codec.INSTANCE.size(object.organizationId)
                 + TLPeer.BoxedCodec.instance.size(object.peer)
                 + GenericCodec.chatParticipantVector.size(object.participants)
                 + Int32Codec.INSTANCE.size(object.version)
                 + Int32Codec.INSTANCE.size(object.seq);
        }
    }
}
