/*
 * Peer variant for a chat, holding a single Integer chat id. BareCodec reads, writes and sizes
 * that one int through Int32Codec. BoxedCodec links the bare codec to the discriminator
 * 0x050dd725. write and size on the instance choose boxed or bare encoding by their flag, and the
 * bare path always goes to the same BareCodec.instance.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLPeerChat extends TLPeer {
    /**
     * Unset (null) after the no-arg constructor; only BareCodec.read or the one-argument
     * constructor give it a value.
     */
    private Integer chatId;

    public TLPeerChat() {

    }

    public TLPeerChat(Integer chatId) {
        this.chatId = chatId;
    }

    /**
     * Gives back the discriminator 0x050dd725 that is also passed to BoxedCodec and registered in
     * TLPeer's map; the three must match.
     */
    @Override
    public final int bareSize() {
        return 0x050dd725;
    }

    public final Integer getChatId() {
        return chatId;
    }


    /**
     * The boxed flag picks the codec: true wraps the chat id through BoxedCodec, false writes only
     * the bare int.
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
     * Mirrors write: for the same flag, the size reported here must match the bytes that write
     * produces.
     */
    @Override
    public final int size(boolean boxed) {
        if (boxed) {
            return BoxedCodec.instance.size(this);
        } else {
            return BareCodec.instance.computeSize(this);
        }
    }

    @Override
    public String toString() {
        // chatId.toString() needs a non-null chatId. The bracketed hex text is a literal and is
        // not derived from the constant.
        return "TLPeerChat{" + hashCode() + "}[#050dd725](" + "chatId: " + chatId.toString() + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLPeerChat> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(0x050dd725, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        /**
         * Reads the single int field into a fresh instance; the field order here must match write
         * and computeSize.
         */
        public TLPeerChat read(Reader reader) {
            final TLPeerChat result = new TLPeerChat();

            final Integer chatId = Int32Codec.INSTANCE.readInt32(reader);
            result.chatId = chatId;

            return result;
        }

        /**
         * Sizes the value first so ensureCapacity can reserve room before Int32Codec writes the
         * chat id.
         */
        public void write(Writer writer, TLPeerChat value) {
            final int length = computeSize(value);
            ensureCapacity(writer, length);

            final Integer chatId = value.chatId;
            Int32Codec.INSTANCE.encode(writer, chatId);
        }

        @Override
        public int size(Object value) {
            return computeSize((TLPeerChat) value);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }

        @Override
        public void encode(Writer writer, Object object) {
            write(writer, (TLPeerChat) object);
        }

        /**
         * Sum over one field: whatever Int32Codec.size returns for chatId.
         */
        public int computeSize(TLPeerChat value) {

            int size = 0;

            final Integer chatId = value.chatId;
            size += Int32Codec.INSTANCE.size(chatId);

            return size;
        }
    }
}
