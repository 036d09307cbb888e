/*
 * Holds a TLUserUpdate variant of an organization id, a TLPeer, a message id, a new text, a
 * TLMessageMedia and a sequence number, and serializes it. Two of its six fields are nested
 * models: both the peer and the media are written and read through their own boxed codecs, while
 * the ints and the text use Int32Codec and StringCodec. write and size choose the nested
 * BoxedCodec, which wraps BareCodec.INSTANCE with CLASS_ID, or the bare codec alone. BareCodec's
 * decode, encode and sizeOf all walk the six fields in the same order.
 */
package com.cyroro.im.java.tl.api.models.updates;

import com.cyroro.im.java.tl.api.models.TLMessageMedia;
import com.cyroro.im.java.tl.api.models.TLPeer;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLUserUpdateEditMessage extends TLUserUpdate {

    public TLUserUpdateEditMessage() {
    }

    /**
     * Stores all six arguments unchecked. decode supplies them in wire order.
     */
    public TLUserUpdateEditMessage(Integer organizationId, TLPeer peer, Integer messageId, String newText, TLMessageMedia newMedia, Integer seq) {
        this.organizationId = organizationId;
        this.peer = peer;
        this.messageId = messageId;
        this.newText = newText;
        this.newMedia = newMedia;
        this.seq = seq;
    }

    /**
     * Passed to the BoxedCodec constructor and printed by toString. The negative -1868827475
     * prints as 909bf4ad, its unsigned 32-bit hex form.
     */
    public static final int CLASS_ID = -1868827475;

    private Integer organizationId;

    private TLPeer peer;

    private Integer messageId;

    private String newText;

    /**
     * Encoded through TLMessageMedia's boxed codec. toString calls its toString() directly, so it
     * must be non-null when the update is printed.
     */
    private TLMessageMedia newMedia;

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

    public final Integer getMessageId() {
        return messageId;
    }

    public final String getNewText() {
        return newText;
    }

    public final TLMessageMedia getNewMedia() {
        return newMedia;
    }

    @Override
    public final Integer getSeq() {
        return seq;
    }

    @Override
    public final void write(Writer _writer, boolean boxed) throws EncodingException {
        // A true flag writes through BoxedCodec.INSTANCE, which pairs CLASS_ID with the bare
        // codec. A false flag writes only the six fields.
        if (boxed) {
            BoxedCodec.INSTANCE.encode(_writer, this);
        } else {
            BareCodec.INSTANCE.encode(_writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        // Has to agree with write for the same flag, since encode sizes its reservation from
        // sizeOf.
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.sizeOf(this);
    }

    @Override
    public String toString() {
        // Every field except newText is dereferenced with toString(), so each must be non-null
        // here. newText goes through Formatters.formatString.
        final StringBuilder sb = new StringBuilder(128);
        sb.append(getClass().getSimpleName())
                .append("{").append(hashCode()).append("}")
                .append("[#").append(Integer.toHexString(CLASS_ID)).append("]");
        sb.append("(");

        sb.append("organizationId").append(": ").append(organizationId.toString()).append(", ");

        sb.append("peer").append(": ").append(peer.toString()).append(", ");

        sb.append("messageId").append(": ").append(messageId.toString()).append(", ");

        sb.append("newText").append(": ").append(Formatters.formatString(newText)).append(", ");

        sb.append("newMedia").append(": ").append(newMedia.toString()).append(", ");

        sb.append("seq").append(": ").append(seq.toString());

        sb.append(")");
        return sb.toString();
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object o) {
            // Casts to this class; any other argument throws a ClassCastException.
            return sizeOf((TLUserUpdateEditMessage) o);
        }

        @Override
        public void encode(Writer writer, Object o) throws EncodingException {
            encode(writer, (TLUserUpdateEditMessage) o);
        }

        public Object read(Reader reader) {
            return decode(reader);
        }

        /**
         * Arguments are evaluated left to right, so the reader is consumed as int, boxed peer,
         * int, string, boxed media, int, the exact order encode writes.
         */
        public TLUserUpdateEditMessage decode(Reader _reader) {
            // Both nested values come back from their boxed codecs as general objects and are cast
            // to TLPeer and TLMessageMedia.
            return new TLUserUpdateEditMessage(
                    Int32Codec.INSTANCE.readInt32(_reader),
                    (TLPeer) TLPeer.BoxedCodec.instance.decode(_reader),
                    Int32Codec.INSTANCE.readInt32(_reader),
                    StringCodec.instance.readString(_reader),
                    (TLMessageMedia) TLMessageMedia.BoxedCodec.instance.decode(_reader),
                    Int32Codec.INSTANCE.readInt32(_reader)
            );
        }

        public void encode(Writer _writer, TLUserUpdateEditMessage src) throws EncodingException {
            // Reserves the complete encoded size up front, using the same sum that size(false)
            // returns.
            ensureCapacity(_writer, sizeOf(src));
            Int32Codec.INSTANCE.encode(_writer, src.organizationId);
            TLPeer.BoxedCodec.instance.encode(_writer, src.peer);
            Int32Codec.INSTANCE.encode(_writer, src.messageId);
            // The text sits between messageId and newMedia; moving it would shift every field
            // after it for decode.
            StringCodec.instance.writeString(_writer, src.newText);
            TLMessageMedia.BoxedCodec.instance.encode(_writer, src.newMedia);
            Int32Codec.INSTANCE.encode(_writer, src.seq);
        }

        public int sizeOf(TLUserUpdateEditMessage src) {
            // Adds up the six parts in encode's order. The string and the two nested models add
            // sizes that depend on their current content.
            return Int32Codec.INSTANCE.size(src.organizationId) +
                    TLPeer.BoxedCodec.instance.size(src.peer) +
                    Int32Codec.INSTANCE.size(src.messageId) +
                    StringCodec.instance.stringSize(src.newText) +
                    TLMessageMedia.BoxedCodec.instance.size(src.newMedia) +
                    Int32Codec.INSTANCE.size(src.seq);
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLUserUpdateEditMessage> {

        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            // Pairs CLASS_ID with the shared bare codec for boxed reads and writes.
            super(CLASS_ID, BareCodec.INSTANCE);
        }
    }
}
