/*
 * Represents a chat peer as a single Integer chat id and converts it to and from its TL form. The
 * instance methods write and size choose between two codecs. The nested BoxedCodec is built from
 * the constant -428299039 and the BareCodec. The BareCodec alone writes or reads just the chat id
 * through Int32Codec. Both codecs are reached through static instance fields and hold no per-call
 * state.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

/**
 * A chat / group
 *
 * @see TLInputPeer
 * @see TLInputPeerEmail
 * @see TLInputPeerUser
 */
public final class TLInputPeerChat extends TLInputPeer {
    /**
     * The only field in the body, encoded as a 32-bit integer; toString calls toString on it, so
     * it needs a value before printing.
     */
    private Integer chatId;

    public TLInputPeerChat() {
    }

    public TLInputPeerChat(final Integer chatId) {
        this.chatId = chatId;
    }

    @Override
    public final int bareSize() {
        // Same constant that BoxedCodec passes to its parent constructor; toString prints it
        // through Integer.toHexString, which renders this negative int in two's complement as
        // e678ace1.
        return -428299039;
    }

    @Override
    public final void write(final Writer w, final boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.instance.encode(w, this);
        } else {
            BareCodec.instance.write(w, this);
        }
    }

    @Override
    public final int size(final boolean boxed) {
        // The bare branch calls computeSize directly instead of size(Object), so no cast is
        // involved.
        return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.computeSize(this);
    }

    @Override
    public String toString() {
        return "TLInputPeerChat" + "{" + hashCode() + "}[#" + Integer.toHexString(bareSize()) + "]" + "(chatId: " + chatId.toString() + ")";
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final TLInputPeerChat.BareCodec instance = new TLInputPeerChat.BareCodec();

        @Override
        public int size(final Object o) {
            return computeSize((TLInputPeerChat) o);
        }

        @Override
        public void encode(final Writer w, final Object o) {
            write(w, (TLInputPeerChat) o);
        }

        @Override
        public Object decode(final Reader r) {
            return read(r);
        }

        public TLInputPeerChat read(final Reader r) {
            return new TLInputPeerChat(Int32Codec.INSTANCE.readInt32(r));
        }

        public void write(final Writer w, final TLInputPeerChat o) {
            // The full bare size is computed first, so one ensureCapacity call covers the body
            // before the id is written.
            ensureCapacity(w, computeSize(o));
            Int32Codec.INSTANCE.encode(w, o.chatId);
        }

        public int computeSize(final TLInputPeerChat o) {
            return Int32Codec.INSTANCE.size(o.chatId);
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLInputPeerChat> {
        public static final TLInputPeerChat.BoxedCodec instance = new TLInputPeerChat.BoxedCodec();

        public BoxedCodec() {
            super(-428299039, BareCodec.instance);
        }
    }
}
