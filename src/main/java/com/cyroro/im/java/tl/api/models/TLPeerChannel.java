/*
 * Peer variant that holds one Integer channel id. Its bare codec reads and writes only that value
 * through Int32Codec, and its boxed codec pairs the bare codec with the discriminator 0x17107723.
 * The instance methods write and size pick one of the two codecs by their boxed flag. read, write
 * and computeSize in the bare codec each handle the single field in the same way.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLPeerChannel extends TLPeer {
    /**
     * Stays null after the no-arg constructor until BareCodec.read sets it; write, computeSize and
     * toString all read it.
     */
    private Integer channelId;

    public TLPeerChannel() {

    }

    public TLPeerChannel(Integer channelId) {
        this.channelId = channelId;
    }

    /**
     * Returns the discriminator constant, the same value given to BoxedCodec below and used as
     * TLPeer's map key, rather than a byte count.
     */
    @Override
    public final int bareSize() {
        return 0x17107723;
    }

    public final Integer getChannelId() {
        return channelId;
    }


    /**
     * With boxed true, the value goes through BoxedCodec and whatever its base class adds; with
     * false, only the bare channel id is written.
     */
    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.write(writer, this);
        }
    }

    /**
     * Must agree with write for the same flag: the boxed form asks BoxedCodec.size, and the bare
     * form reuses computeSize.
     */
    @Override
    public final int size(boolean boxed) {
        if (boxed) {
            return BoxedCodec.instance.size(this);
        } else {
            return BareCodec.instance.computeSize(this);
        }
    }

    /**
     * Calls channelId.toString(), so the field must be set before this is used. The hex tag in the
     * text is typed out by hand and has to follow the discriminator if it changes.
     */
    @Override
    public String toString() {
        return "TLPeerChannel{" + hashCode() + "}[#17107723](" + "channelId: " + channelId.toString() + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLPeerChannel> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(0x17107723, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        /**
         * Creates an empty instance and fills its private field directly, which this nested class
         * may do because it is a member of TLPeerChannel.
         */
        public TLPeerChannel read(Reader reader) {
            final TLPeerChannel result = new TLPeerChannel();

            final Integer channelId = Int32Codec.INSTANCE.readInt32(reader);
            result.channelId = channelId;

            return result;
        }

        /**
         * Computes the encoded length and hands it to ensureCapacity before any byte is written,
         * so the writer is prepared for the whole value.
         */
        public void write(Writer writer, TLPeerChannel value) {
            final int length = computeSize(value);
            ensureCapacity(writer, length);

            final Integer channelId = value.channelId;
            Int32Codec.INSTANCE.encode(writer, channelId);
        }

        @Override
        public int size(Object value) {
            return computeSize((TLPeerChannel) value);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }

        @Override
        public void encode(Writer writer, Object object) {
            write(writer, (TLPeerChannel) object);
        }

        /**
         * The bare size is just what Int32Codec reports for the one field; this must stay in step
         * with the fields written by write.
         */
        public int computeSize(TLPeerChannel value) {

            int size = 0;

            final Integer channelId = value.channelId;
            size += Int32Codec.INSTANCE.size(channelId);

            return size;
        }
    }
}
