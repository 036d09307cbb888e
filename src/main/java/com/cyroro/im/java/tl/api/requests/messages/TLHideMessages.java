/*
 * Encodes a request that names a peer and a list of message ids, whose reply is decoded as
 * TPLVoidz. Its bare body has the same shape as TLGetMessages: a boxed TLInputPeer followed by an
 * int vector. The constructor id given to the boxed codec is what differs between the two.
 * write(boolean) and size(boolean) select the boxed or bare codec, and the bare codec's read,
 * write and sizeOf share one field order.
 */
package com.cyroro.im.java.tl.api.requests.messages;

import com.cyroro.im.java.tl.api.GenericCodec;
import com.cyroro.im.java.tl.api.models.TLConversationRequest;
import com.cyroro.im.java.tl.api.models.TLInputPeer;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

public final class TLHideMessages extends TLTypeCommon implements TLConversationRequest, TLCall<TPLVoidz> {

    /**
     * The codec for this call's reply; TPLVoidz is also the type bound through TLCall.
     */
    public static final TPLVoidz.BoxedCodec responseCodec;

    static {
        responseCodec = TPLVoidz.BoxedCodec.instance;
    }

    private TLInputPeer peer;
    /**
     * toString prints this under the label "id". It is null until the two-argument constructor
     * sets it.
     */
    private List<Integer> ids;

    public TLHideMessages() {
    }

    public TLHideMessages(TLInputPeer peer, List<Integer> ids) {
        this.peer = peer;
        this.ids = ids;
    }

    // TL constructor id (#8724ee0b)
    @Override
    public final int bareSize() {
        // The same id is passed to the BoxedCodec constructor below, and its hex form appears in
        // toString.
        return -2027622901;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if(boxed) {
            TLHideMessages.BoxedCodec.instance.encode(writer, this);
        } else {
            TLHideMessages.BareCodec.instance.write(writer, this);
        }

    }

    @Override
    public final int size(boolean boxed) {
        return boxed?TLHideMessages.BoxedCodec.instance.size(this):TLHideMessages.BareCodec.instance.sizeOf(this);
    }

    @Override
    public String toString() {
        // Needs a non-null peer, because toString is called on it directly.
        return "TLHideMessages{" + this.hashCode() + "}[#8724ee0b](peer: " + this.peer.toString() + ", id: " + Formatters.formatVector(this.ids) + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLHideMessages> {

        public static final TLHideMessages.BoxedCodec instance = new TLHideMessages.BoxedCodec();

        public BoxedCodec() {
            super(-2027622901, TLHideMessages.BareCodec.instance);
        }

    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final TLHideMessages.BareCodec instance = new TLHideMessages.BareCodec();

        @Override
        public int size(Object obj) {
            return this.sizeOf((TLHideMessages)obj);
        }

        @Override
        public void encode(Writer w, Object obj) throws EncodingException {
            this.write(w, (TLHideMessages)obj);
        }

        @Override
        public Object decode(Reader r) {
            return this.read(r);
        }

        public TLHideMessages read(Reader r) {
            // Left-to-right argument evaluation makes the peer come off the reader before the id
            // vector, mirroring write.
            return new TLHideMessages((TLInputPeer)TLInputPeer.BoxedCodec.instance.decode(r), GenericCodec.intVector.decode(r));
        }

        public void write(Writer writer, TLHideMessages obj) throws EncodingException {
            // Reserves the size that sizeOf computes, then writes the peer followed by the vector.
            this.ensureCapacity(writer, this.sizeOf(obj));
            TLInputPeer.BoxedCodec.instance.encode(writer, obj.peer);
            GenericCodec.intVector.encode(writer, obj.ids);
        }

        public int sizeOf(TLHideMessages obj) {
            // Sums the boxed peer and the vector in the order write emits them.
            return TLInputPeer.BoxedCodec.instance.size(obj.peer) + GenericCodec.intVector.size(obj.ids);
        }

    }

}
