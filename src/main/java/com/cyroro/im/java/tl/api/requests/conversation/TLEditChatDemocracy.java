/*
 * Request object that pairs a plain chat peer with a Boolean flag and serializes itself in bare or
 * boxed form, with TPLVoidz as the reply type. write and size pick BoxedCodec or BareCodec from
 * the boxed flag. BoxedCodec wraps the single BareCodec instance together with CONSTRUCTOR.
 * Encoding sizes the value, reserves that capacity, then writes the peer and then the flag;
 * decoding rebuilds the object by reading them in that order.
 */
package com.cyroro.im.java.tl.api.requests.conversation;

import com.cyroro.im.java.tl.api.models.TLConversationRequest;
import com.cyroro.im.java.tl.api.models.TLInputPeerChat;
import com.cyroro.im.java.tl.base.BooleanCodec;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;

public final class TLEditChatDemocracy extends TLTypeCommon implements TLConversationRequest, TLCall<TPLVoidz> {
    /**
     * Id handed to the base BoxedCodec; toString prints it again as #ac5a7ff5, so both must stay
     * equal.
     */
    public static final int CONSTRUCTOR = 0xac5a7ff5;
    /**
     * Codec for the reply, matching the TPLVoidz parameter of TLCall.
     */
    public static final TPLVoidz.BoxedCodec responseCodec = TPLVoidz.BoxedCodec.instance;
    private TLInputPeerChat peer;
    private Boolean democracy;

    /**
     * Both fields start null, and toString calls toString on each, so it fails until they are
     * assigned.
     */
    public TLEditChatDemocracy() {
    }

    public TLEditChatDemocracy(final TLInputPeerChat peer, final Boolean democracy) {
        this.peer = peer;
        this.democracy = democracy;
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
        return "TLEditChatDemocracy{"
                        + hashCode() +
                        "}[#ac5a7ff5]" +
                        "(peer: " + peer.toString() +
                        ", democracy: " + democracy.toString() +
                        ')';
    }

    /**
     * Encodes, decodes and sizes just the peer and the flag; BoxedCodec reuses this instance.
     */
    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final TLEditChatDemocracy.BareCodec instance = new TLEditChatDemocracy.BareCodec();

        /**
         * Untyped entry points cast to TLEditChatDemocracy; passing another class raises
         * ClassCastException.
         */
        @Override
        public int size(Object value) {
            return sizeOf((TLEditChatDemocracy) value);
        }

        @Override
        public void encode(Writer writer, Object value) throws EncodingException {
            writeTo(writer, (TLEditChatDemocracy) value);
        }

        @Override
        public Object decode(Reader reader) {
            return readFrom(reader);
        }

        public TLEditChatDemocracy readFrom(final Reader reader) {
            // The peer is decoded through the typed TLInputPeerChat codec, with no cast needed,
            // and is read before the boolean because arguments evaluate left to right.
            return new TLEditChatDemocracy(TLInputPeerChat.BoxedCodec.instance.decode(reader), BooleanCodec.INSTANCE.readBoolean(reader));
        }

        public void writeTo(final Writer writer, final TLEditChatDemocracy value) throws EncodingException {
            // Room for the whole value is reserved before the first field is written, so sizeOf
            // must cover exactly what follows.
            ensureCapacity(writer, sizeOf(value));
            TLInputPeerChat.BoxedCodec.instance.encode(writer, value.peer);
            BooleanCodec.INSTANCE.encode(writer, value.democracy);
        }

        public int sizeOf(final TLEditChatDemocracy value) {
            // For example, a chat peer of 8 bytes and a boolean of 4 give 12.
            return TLInputPeerChat.BoxedCodec.instance.size(value.peer) +
                    BooleanCodec.INSTANCE.size(value.democracy);
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLEditChatDemocracy> {
        public static final TLEditChatDemocracy.BoxedCodec instance = new TLEditChatDemocracy.BoxedCodec();

        public BoxedCodec() {
            // Links the id to the bare layout so the boxed form and the bare form describe the
            // same fields.
            super(CONSTRUCTOR, BareCodec.instance);
        }
    }
}
