/*
 * Represents a request for specific message ids within one peer's conversation, answered with
 * TLMessages, together with its serializers. Encoding writes the peer in boxed form and then the
 * id list through GenericCodec.intVector. Decoding reads the two parts back in that same order.
 * The boxed codec pairs the constructor id with the bare codec, and the instance write and size
 * methods pick one or the other according to their boxed flag.
 */
package com.cyroro.im.java.tl.api.requests.messages;

import com.cyroro.im.java.tl.api.GenericCodec;
import com.cyroro.im.java.tl.api.models.TLConversationRequest;
import com.cyroro.im.java.tl.api.models.TLInputPeer;
import com.cyroro.im.java.tl.api.models.messages.TLMessages;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

public final class TLGetMessages extends TLTypeCommon implements TLConversationRequest, TLCall<TLMessages> {

    /**
     * Points at TLMessages' boxed codec, the same reply codec that TLGetHistory uses.
     */
    public static final TLMessages.BoxedCodec responseCodec;

    static {
        responseCodec = TLMessages.BoxedCodec.instance;
    }

    private TLInputPeer peer;
    /**
     * Held by reference and left null by the no-argument constructor.
     */
    private List<Integer> ids;

    public TLGetMessages() {
    }

    public TLGetMessages(TLInputPeer peer, List<Integer> ids) {
        this.peer = peer;
        this.ids = ids;
    }

    // TL constructor id (#fab8a448)
    @Override
    public final int bareSize() {
        // The same id is passed to the BoxedCodec constructor below.
        return -88562616;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if(boxed) {
            TLGetMessages.BoxedCodec.instance.encode(writer, this);
        } else {
            TLGetMessages.BareCodec.instance.write(writer, this);
        }

    }

    @Override
    public final int size(boolean boxed) {
        return boxed?TLGetMessages.BoxedCodec.instance.size(this):TLGetMessages.BareCodec.instance.sizeOf(this);
    }

    @Override
    public String toString() {
        // Dereferences peer directly, so peer must be non-null; the id list is rendered through
        // Formatters.formatVector instead.
        return "TLGetMessages{" + this.hashCode() + "}[#fab8a448](peer: " + this.peer.toString() + ", ids: " + Formatters.formatVector(this.ids) + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLGetMessages> {

        public static final TLGetMessages.BoxedCodec instance = new TLGetMessages.BoxedCodec();

        public BoxedCodec() {
            super(-88562616, TLGetMessages.BareCodec.instance);
        }

    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final TLGetMessages.BareCodec instance = new TLGetMessages.BareCodec();

        @Override
        public int size(Object obj) {
            return this.sizeOf((TLGetMessages)obj);
        }

        @Override
        public void encode(Writer w, Object obj) throws EncodingException {
            this.write(w, (TLGetMessages)obj);
        }

        @Override
        public Object decode(Reader r) {
            return this.read(r);
        }

        public TLGetMessages read(Reader r) {
            // The peer is decoded before the vector because Java evaluates arguments left to
            // right, which matches the order write uses.
            return new TLGetMessages((TLInputPeer)TLInputPeer.BoxedCodec.instance.decode(r), GenericCodec.intVector.decode(r));
        }

        public void write(Writer writer, TLGetMessages obj) throws EncodingException {
            // Capacity comes from sizeOf, which counts the same two parts that write encodes; the
            // two methods have to stay in step.
            this.ensureCapacity(writer, this.sizeOf(obj));
            TLInputPeer.BoxedCodec.instance.encode(writer, obj.peer);
            GenericCodec.intVector.encode(writer, obj.ids);
        }

        public int sizeOf(TLGetMessages obj) {
            return TLInputPeer.BoxedCodec.instance.size(obj.peer) + GenericCodec.intVector.size(obj.ids);
        }

    }

}
