/*
 * Request object holding a generic peer and an Integer version, with TLConversationFull as its
 * reply type, which encodes itself bare or boxed. The boxed flag given to write and size selects
 * BoxedCodec, which wraps the shared BareCodec with CONSTRUCTOR, or BareCodec on its own.
 * BareCodec.writeTo reserves sizeOf bytes, then writes the boxed peer and then the 32-bit version.
 * readFrom decodes them in that order.
 */
package com.cyroro.im.java.tl.api.requests.conversation;

import com.cyroro.im.java.tl.api.models.TLConversationRequest;
import com.cyroro.im.java.tl.api.models.TLInputPeer;
import com.cyroro.im.java.tl.api.models.conversation.TLConversationFull;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

public final class TLGetFullConversation extends TLTypeCommon implements TLConversationRequest, TLCall<TLConversationFull> {
    /**
     * Id passed to the base BoxedCodec; toString shows it as #fb799d78.
     */
    public static final int CONSTRUCTOR = 0xfb799d78;
    /**
     * Codec for the TLConversationFull reply, referenced through INSTANCE.
     */
    public static final TLConversationFull.BoxedCodec responseCodec = TLConversationFull.BoxedCodec.INSTANCE;
    private TLInputPeer peer;
    /**
     * Boxed Integer that may be null until set; toString dereferences it.
     */
    private Integer version;

    public TLGetFullConversation() {
    }

    public TLGetFullConversation(final TLInputPeer peer, final Integer version) {
        this.peer = peer;
        this.version = version;
    }

    @Override
    public final int bareSize() {
        return CONSTRUCTOR;
    }

    @Override
    public final void write(final Writer writer, final boolean boxed) throws EncodingException {
        if(boxed) {
            BoxedCodec.instance.encode(writer, this);
        }
        else {
            BareCodec.instance.writeTo(writer, this);
        }
    }

    @Override
    public final int size(final boolean boxed) {
        return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.sizeOf(this);
    }

    @Override
    public String toString() {
        return "TLGetFullConversation{"
                        + hashCode() +
                        "}[#fb799d78]" +
                        "(peer: " + peer.toString() +
                        ", version: " + version.toString() +
                        ')';
    }

    /**
     * Works with the peer and the version only; one shared instance serves this class and
     * BoxedCodec.
     */
    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final TLGetFullConversation.BareCodec instance = new TLGetFullConversation.BareCodec();

        /**
         * Object-typed overrides cast to TLGetFullConversation; a wrong class raises
         * ClassCastException.
         */
        @Override
        public int size(Object value) {
            return sizeOf((TLGetFullConversation) value);
        }

        @Override
        public void encode(Writer writer, Object value) throws EncodingException {
            writeTo(writer, (TLGetFullConversation) value);
        }

        @Override
        public Object decode(Reader reader) {
            return readFrom(reader);
        }

        public TLGetFullConversation readFrom(final Reader reader) {
            // The peer is decoded with readType and a cast, which fails on any other boxed type,
            // and is read before the 32-bit version because arguments evaluate left to right.
            return new TLGetFullConversation((TLInputPeer) TLInputPeer.BoxedCodec.instance.readType(reader), Int32Codec.INSTANCE.readInt32(reader));
        }

        public void writeTo(final Writer writer, final TLGetFullConversation value) throws EncodingException {
            // Capacity is reserved before writing, so any new field must be added to sizeOf as
            // well.
            ensureCapacity(writer, sizeOf(value));
            TLInputPeer.BoxedCodec.instance.encode(writer, value.peer);
            Int32Codec.INSTANCE.encode(writer, value.version);
        }

        public int sizeOf(final TLGetFullConversation value) {
            // For example, a 12-byte peer plus a 4-byte version gives 16.
            return TLInputPeer.BoxedCodec.instance.size(value.peer) +
                    Int32Codec.INSTANCE.size(value.version);
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLGetFullConversation> {
        public static final TLGetFullConversation.BoxedCodec instance = new TLGetFullConversation.BoxedCodec();

        public BoxedCodec() {
            // Ties CONSTRUCTOR to the peer-and-version layout.
            super(CONSTRUCTOR, BareCodec.instance);
        }
    }
}
