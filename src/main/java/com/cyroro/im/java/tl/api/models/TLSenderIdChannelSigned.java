/*
 * Models a sender id that pairs a channel id with a composite user id. The bare body is the
 * channel id as an int32, followed by the user id written through TLCompositeUserId's boxed codec.
 * encode, decode and sizeOf all follow that order. The outer boxed codec adds -795434160, the key
 * that TLSenderId maps to this bare codec.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLSenderIdChannelSigned extends TLSenderId {
    @Override
    public final int bareSize() {
        return -795434160;
    }

    private Integer channelId;
    /**
     * Null after the no-arg constructor, like channelId. Both are set only by the two-argument
     * constructor, which decode also uses.
     */
    private TLCompositeUserId userId;

    public TLSenderIdChannelSigned() {
    }

    public TLSenderIdChannelSigned(Integer channelId, TLCompositeUserId userId) {
        this.channelId = channelId;
        this.userId = userId;
    }

    public final Integer getChannelId() {
        return this.channelId;
    }

    public final TLCompositeUserId getUserId() {
        return this.userId;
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
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.sizeOf(this);
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLSenderIdChannelSigned> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(-795434160, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final TLSenderIdChannelSigned.BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object o) {
            return sizeOf((TLSenderIdChannelSigned) o);
        }

        @Override
        public void encode(Writer writer, Object o) throws EncodingException {
            encode(writer, (TLSenderIdChannelSigned) o);
        }

        public Object read(Reader reader) {
            return decode(reader);
        }

        public TLSenderIdChannelSigned decode(Reader reader) {
            // Java evaluates arguments left to right, so the int32 is read before the boxed user
            // id, matching encode's write order. Swapping the arguments would read the stream in
            // the wrong order.
            return new TLSenderIdChannelSigned(
                    Int32Codec.INSTANCE.readInt32(reader),
                    (TLCompositeUserId) TLCompositeUserId.BoxedCodec.INSTANCE.decode(reader));
        }

        public void encode(Writer writer, TLSenderIdChannelSigned value) throws EncodingException {
            // Passes sizeOf(value), built from the same two codecs as the writes below, to
            // ensureCapacity before anything is written. A field added here must also be added to
            // sizeOf.
            ensureCapacity(writer, sizeOf(value));
            Int32Codec.INSTANCE.encode(writer, value.channelId);
            TLCompositeUserId.BoxedCodec.INSTANCE.encode(writer, value.userId);
        }

        public int sizeOf(TLSenderIdChannelSigned value) {
            int _size = 0;
            _size += Int32Codec.INSTANCE.size(value.channelId);
            // Counts the boxed size because encode writes the user id through the boxed codec, not
            // a bare one.
            _size += TLCompositeUserId.BoxedCodec.INSTANCE.size(value.userId);
            return _size;
        }
    }

    @Override
    public String toString() {
        // Needs both fields non-null, since it calls toString on each of them.
        return "TLSenderIdChannelSigned{" + hashCode() + "}[#d096a350]" +
                '(' +
                "channelId: " + this.channelId.toString() + ", " +
                "userId: " + this.userId.toString() +
                ')';
    }

}
