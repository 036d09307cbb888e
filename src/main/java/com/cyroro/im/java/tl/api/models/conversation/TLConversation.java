/*
 * Models one conversation entry: a peer, followed by four 32-bit integers for the top message, its
 * date, a display date and an unread count. The nested bare codec reads, writes and sizes these
 * five fields in one fixed order. The peer goes through TLPeer's boxed codec, and the integers go
 * through Int32Codec. The boxed codec pairs the id from bareSize with the bare codec, and write
 * and size select between the two by the boxed flag.
 */
package com.cyroro.im.java.tl.api.models.conversation;

import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.api.models.TLPeer;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

public final class TLConversation extends TLTypeCommon implements TLModel {
    /**
     * The only nested object; it is serialized through TLPeer's boxed codec, while the fields
     * below are plain Int32 values.
     */
    private TLPeer peer;

    /**
     * All four Integer fields are boxed and can be null after the no-argument constructor; they
     * are passed to Int32Codec unchanged.
     */
    private Integer topMessage;

    private Integer topMessageDate;

    private Integer displayMessageDate;

    private Integer unreadCount;

    public TLConversation() {
    }

    public TLConversation(TLPeer peer, Integer topMessage, Integer topMessageDate, Integer displayMessageDate, Integer unreadCount) {
        this.peer = peer;
        this.topMessage = topMessage;
        this.topMessageDate = topMessageDate;
        this.displayMessageDate = displayMessageDate;
        this.unreadCount = unreadCount;
    }

    @Override
    public final int bareSize() {
        // The id is negative as a Java int; its tag in toString is the unsigned hexadecimal form:
        // -1411794088 + 2^32 = 2883173208 = 0xabd9bb58.
        return -1411794088;
    }

    public final TLPeer getPeer() {
        return peer;
    }

    public final Integer getTopMessage() {
        return topMessage;
    }

    public final Integer getTopMessageDate() {
        return topMessageDate;
    }

    public final Integer getDisplayMessageDate() {
        return displayMessageDate;
    }

    public final Integer getUnreadCount() {
        return unreadCount;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.encode(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeSize(this);
    }

    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();
        sb.append("TLConversation{").append(hashCode()).append("}");

        sb.append("[");
        sb.append("#abd9bb58");
        sb.append("]");

        sb.append("(");

        // Every field is printed through toString(), so each field must be set before this is
        // called.
        sb.append("peer: ").append(this.peer.toString());
        sb.append(", ");

        sb.append("topMessage: ").append(this.topMessage.toString());
        sb.append(", ");

        sb.append("topMessageDate: ").append(this.topMessageDate.toString());
        sb.append(", ");

        sb.append("displayMessageDate: ").append(this.displayMessageDate.toString());
        sb.append(", ");

        sb.append("unreadCount: ").append(this.unreadCount.toString());

        sb.append(")");

        return sb.toString();
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final TLConversation.BareCodec INSTANCE = new TLConversation.BareCodec();

        public TLConversation read(Reader reader) {
            final TLConversation result = new TLConversation();

            // The cast to TLPeer means any decoded object of another type fails here with
            // ClassCastException.
            result.peer = (TLPeer) TLPeer.BoxedCodec.instance.decode(reader);

            // The four integers use the same codec, so reordering them in read but not in encode
            // would not raise an error; it would silently shift values into the wrong fields.
            result.topMessage = Int32Codec.INSTANCE.readInt32(reader);

            result.topMessageDate = Int32Codec.INSTANCE.readInt32(reader);

            result.displayMessageDate = Int32Codec.INSTANCE.readInt32(reader);

            result.unreadCount = Int32Codec.INSTANCE.readInt32(reader);

            return result;
        }

        public void encode(Writer writer, final TLConversation value) throws EncodingException {
            final int expectedSize = this.computeSize(value);
            // Sizes all five fields first, so capacity is requested once before the peer and the
            // integers are written.
            ensureCapacity(writer, expectedSize);

            // Writes the fields in the same order that read consumes them: peer first, then
            // topMessage, topMessageDate, displayMessageDate and unreadCount.
            TLPeer.BoxedCodec.instance.encode(writer, value.peer);

            Int32Codec.INSTANCE.encode(writer, value.topMessage);

            Int32Codec.INSTANCE.encode(writer, value.topMessageDate);

            Int32Codec.INSTANCE.encode(writer, value.displayMessageDate);

            Int32Codec.INSTANCE.encode(writer, value.unreadCount);
        }

        /**
         * The sum is the peer's boxed size plus four Int32Codec sizes, and it must cover exactly
         * what encode writes.
         */
        public int computeSize(final TLConversation value) {
            int size = 0;

            size += TLPeer.BoxedCodec.instance.size(value.peer);

            size += Int32Codec.INSTANCE.size(value.topMessage);

            size += Int32Codec.INSTANCE.size(value.topMessageDate);

            size += Int32Codec.INSTANCE.size(value.displayMessageDate);

            size += Int32Codec.INSTANCE.size(value.unreadCount);

            return size;
        }

        @Override
        public int size(Object value) {
            // A cast followed by delegation; any other type throws ClassCastException.
            return computeSize((TLConversation) value);
        }

        @Override
        public void encode(Writer writer, Object value) throws EncodingException {
            encode(writer, (TLConversation) value);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLConversation> {

        public static final TLConversation.BoxedCodec INSTANCE = new TLConversation.BoxedCodec();

        public BoxedCodec() {
            // The same literal as bareSize; changing one without the other would make them
            // disagree.
            super(-1411794088, TLConversation.BareCodec.INSTANCE);
        }
    }
}
