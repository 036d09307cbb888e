/*
 * Refers to a channel by an Integer channelId and a Long accessHash, and converts them to and from
 * the wire form. write and size choose between BoxedCodec, which carries the class constant, and
 * BareCodec's body-only writeBody and bodySize. The body is channelId through Int32Codec, followed
 * by accessHash through Int64Codec. TLInputPeer.BoxedCodec maps this class's constant to
 * BareCodec.instance.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLInputPeerChannel extends TLInputPeer {
    private Integer channelId;
    private Long accessHash;

    public TLInputPeerChannel() {

    }

    public TLInputPeerChannel(Integer channelId, Long accessHash) {
        this.channelId = channelId;
        this.accessHash = accessHash;
    }

    @Override
    public final int bareSize() {
        // This constant must equal the key TLInputPeer.BoxedCodec maps to this class's BareCodec,
        // and the one passed to BoxedCodec here.
        return -443075306;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        // The boxed path goes through BoxedCodec, while the bare path writes only channelId and
        // accessHash.
        if (boxed) {
            BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.writeBody(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ?
                BoxedCodec.instance.size(this) :
                BareCodec.instance.bodySize(this);
    }

    @SuppressWarnings("StringBufferReplaceableByString")
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("TLInputPeerChannel");
        sb.append("{").append(hashCode()).append("}");
        sb.append("[").append("#").append(Integer.toHexString(-443075306)).append("]");
        sb.append("(");
        // Both fields must be non-null because toString is called on each. For example, channelId
        // 7 and accessHash 99 print as "(channelId: 7, accessHash: 99)".
        sb.append("channelId: ")
                .append(channelId.toString())
                .append(", ");
        sb.append("accessHash: ")
                .append(accessHash.toString());
        sb.append(")");
        return sb.toString();
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLInputPeerChannel> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            // Pairs the constant with BareCodec.instance, which Java initializes first if needed.
            super(-443075306, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        @SuppressWarnings("RedundantCast")
        @Override
        public int size(Object object) {
            // An object of another type fails the cast with ClassCastException.
            return bodySize((TLInputPeerChannel) object);
        }

        @SuppressWarnings("RedundantCast")
        @Override
        public void encode(Writer writer, Object object) {
            writeBody(writer, (TLInputPeerChannel) object);
        }

        @Override
        public Object decode(Reader reader) {
            return readBody(reader);
        }

        public TLInputPeerChannel readBody(Reader reader) {
            // The arguments are read left to right, first a 32-bit channelId and then a 64-bit
            // accessHash, matching writeBody's order and widths.
            return new TLInputPeerChannel(
                    Int32Codec.INSTANCE.readInt32(reader),
                    Int64Codec.INSTANCE.readInt64(reader)
                    );
        }

        public void writeBody(Writer writer, TLInputPeerChannel object) {
            // The body size goes to ensureCapacity before the two writes.
            ensureCapacity(writer, bodySize(object));
            Int32Codec.INSTANCE.encode(writer, object.channelId);
            Int64Codec.INSTANCE.encode(writer, object.accessHash);
        }

        public int bodySize(TLInputPeerChannel object) {
            // An Int32Codec size for channelId plus an Int64Codec size for accessHash, matching
            // the two writes.
            return Int32Codec.INSTANCE.size(object.channelId) +
                   Int64Codec.INSTANCE.size(object.accessHash);
        }
    }
}
