/*
 * Holds a TLUserUpdate variant of an organization id, a TLPeer, a list of int message ids and a
 * sequence number, and serializes it. The wire layout is an int, a boxed peer, an int vector and
 * an int, the same as TLUserUpdateDeleteMessages, so only CLASS_ID tells the two apart in boxed
 * form. write and size dispatch on the boxed flag to the nested BoxedCodec or BareCodec, and
 * BareCodec's decode, encode and sizeOf follow that one field order.
 */
package com.cyroro.im.java.tl.api.models.updates;

import com.cyroro.im.java.tl.api.GenericCodec;
import com.cyroro.im.java.tl.api.models.TLPeer;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

public final class TLUserUpdateHideMessages extends TLUserUpdate {

    public TLUserUpdateHideMessages() {
    }

    /**
     * Keeps the list reference itself, not a copy, so later changes by the caller alter what this
     * update encodes.
     */
    public TLUserUpdateHideMessages(Integer organizationId, TLPeer peer, List<Integer> messages, Integer seq) {
        this.organizationId = organizationId;
        this.peer = peer;
        this.messages = messages;
        this.seq = seq;
    }

    /**
     * This is the only thing that separates boxed instances of this class from the identically
     * laid-out delete-messages update. toString prints 1842652102 as 6dd4a3c6.
     */
    public static final int CLASS_ID = 1842652102;

    private Integer organizationId;

    private TLPeer peer;

    /**
     * Serialized as a vector by GenericCodec.intVector. getMessages hands out this same list
     * object.
     */
    private List<Integer> messages;

    private Integer seq;

    @Override
    public final int bareSize() {
        return CLASS_ID;
    }

    @Override
    public final Integer getOrganizationId() {
        return organizationId;
    }

    public final TLPeer getPeer() {
        return peer;
    }

    public final List<Integer> getMessages() {
        return messages;
    }

    @Override
    public final Integer getSeq() {
        return seq;
    }

    @Override
    public final void write(Writer _writer, boolean boxed) throws EncodingException {
        // A true flag uses BoxedCodec.INSTANCE with CLASS_ID. A false flag writes the four fields
        // only.
        if (boxed) {
            BoxedCodec.INSTANCE.encode(_writer, this);
        } else {
            BareCodec.INSTANCE.encode(_writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        // Must match the bytes write produces for the same flag, since encode reserves capacity
        // from sizeOf.
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.sizeOf(this);
    }

    @Override
    public String toString() {
        // organizationId, peer and seq are dereferenced and must be non-null. messages is printed
        // through Formatters.formatVector.
        final StringBuilder sb = new StringBuilder(128);
        sb.append(getClass().getSimpleName())
                .append("{").append(hashCode()).append("}")
                .append("[#").append(Integer.toHexString(CLASS_ID)).append("]");
        sb.append("(");

        sb.append("organizationId").append(": ").append(organizationId.toString()).append(", ");

        sb.append("peer").append(": ").append(peer.toString()).append(", ");

        sb.append("messages").append(": ").append(Formatters.formatVector(messages)).append(", ");

        sb.append("seq").append(": ").append(seq.toString());

        sb.append(")");
        return sb.toString();
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object o) {
            // Casts the argument; any other class throws a ClassCastException.
            return sizeOf((TLUserUpdateHideMessages) o);
        }

        @Override
        public void encode(Writer writer, Object o) throws EncodingException {
            encode(writer, (TLUserUpdateHideMessages) o);
        }

        public Object read(Reader reader) {
            return decode(reader);
        }

        /**
         * Left-to-right argument evaluation makes the reader yield organizationId, boxed peer, int
         * vector and seq, in encode's order.
         */
        public TLUserUpdateHideMessages decode(Reader _reader) {
            return new TLUserUpdateHideMessages(
                    Int32Codec.INSTANCE.readInt32(_reader),
                    (TLPeer) TLPeer.BoxedCodec.instance.decode(_reader),
                    GenericCodec.intVector.decode(_reader),
                    Int32Codec.INSTANCE.readInt32(_reader)
            );
        }

        public void encode(Writer _writer, TLUserUpdateHideMessages src) throws EncodingException {
            // Reserves the full encoded length first, from the same sum that size(false) gives.
            ensureCapacity(_writer, sizeOf(src));
            Int32Codec.INSTANCE.encode(_writer, src.organizationId);
            TLPeer.BoxedCodec.instance.encode(_writer, src.peer);
            // Writes the message ids as one vector, between the peer and seq.
            GenericCodec.intVector.encode(_writer, src.messages);
            Int32Codec.INSTANCE.encode(_writer, src.seq);
        }

        public int sizeOf(TLUserUpdateHideMessages src) {
            // Adds up the four parts in the order encode writes them. The vector term grows with
            // the number of ids in the list.
            return Int32Codec.INSTANCE.size(src.organizationId) +
                    TLPeer.BoxedCodec.instance.size(src.peer) +
                    GenericCodec.intVector.size(src.messages) +
                    Int32Codec.INSTANCE.size(src.seq);
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLUserUpdateHideMessages> {

        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            // Pairs CLASS_ID with BareCodec.INSTANCE; write and size reach this through INSTANCE.
            super(CLASS_ID, BareCodec.INSTANCE);
        }
    }
}
