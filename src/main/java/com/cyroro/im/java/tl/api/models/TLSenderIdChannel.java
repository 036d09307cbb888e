/*
 * Models a sender id that holds one Integer channel id, which the bare form writes as a single
 * 32-bit value through Int32Codec. The boxed codec wraps that body under -1250999900, the key
 * under which TLSenderId's map also reaches this BareCodec. write and size pick a codec by the
 * boxed flag. decode, encode and sizeOf in BareCodec must handle the same field in the same way.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLSenderIdChannel extends TLSenderId {
    @Override
    public final int bareSize() {
        return -1250999900;
    }

    /**
     * Stays null after the no-arg constructor and has no setter, so only the one-argument
     * constructor, which decode uses, fills it.
     */
    private Integer channelId;

    public TLSenderIdChannel() {
    }

    public TLSenderIdChannel(Integer channelId) {
        this.channelId = channelId;
    }

    public final Integer getChannelId() {
        return this.channelId;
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

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLSenderIdChannel> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(-1250999900, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final TLSenderIdChannel.BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object o) {
            return sizeOf((TLSenderIdChannel) o);
        }

        @Override
        public void encode(Writer writer, Object o) {
            encode(writer, (TLSenderIdChannel) o);
        }

        public Object read(Reader reader) {
            return decode(reader);
        }

        public TLSenderIdChannel decode(Reader reader) {
            // Reads exactly one int32, the same field that encode writes and sizeOf counts.
            return new TLSenderIdChannel(Int32Codec.INSTANCE.readInt32(reader));
        }

        public void encode(Writer writer, TLSenderIdChannel value) {
            ensureCapacity(writer, sizeOf(value));
            Int32Codec.INSTANCE.encode(writer, value.channelId);
        }

        public int sizeOf(TLSenderIdChannel value) {
            int _size = 0;
            _size += Int32Codec.INSTANCE.size(value.channelId);
            return _size;
        }
    }

    @Override
    public String toString() {
        // Calls channelId.toString(), so it throws NullPointerException while channelId is null.
        return "TLSenderIdChannel{" + hashCode() + "}[#b56f41a4]" +
                '(' +
                "channelId: " + this.channelId.toString() +
                ')';
    }

}
