/*
 * Holds a peer and one maxId for a request whose reply is decoded as TPLVoidz, and serializes it.
 * The layout is the same as TLReadHistory: a boxed TLInputPeer, then a single value through
 * Int32Codec. Only the constructor id handed to the boxed codec differs. The bare codec's read,
 * write and sizeOf keep the peer-then-maxId order, and write(boolean) and size(boolean) choose the
 * boxed or bare path.
 */
package com.cyroro.im.java.tl.api.requests.messages;

import com.cyroro.im.java.tl.api.models.TLConversationRequest;
import com.cyroro.im.java.tl.api.models.TLInputPeer;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;

public final class TLReceiveMessages extends TLTypeCommon implements TLConversationRequest, TLCall<TPLVoidz> {

    public static final TPLVoidz.BoxedCodec responseCodec;

    static {
        responseCodec = TPLVoidz.BoxedCodec.instance;
    }

    private TLInputPeer peer;
    /**
     * Null after the no-argument constructor, and toString dereferences it.
     */
    private Integer maxId;

    public TLReceiveMessages() {
    }

    public TLReceiveMessages(TLInputPeer peer, Integer maxId) {
        this.peer = peer;
        this.maxId = maxId;
    }

    // TL constructor id (#3a52ee50)
    @Override
    public final int bareSize() {
        // The same id is passed to the BoxedCodec constructor below, and its hex form appears in
        // toString.
        return 978513488;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if(boxed) {
            TLReceiveMessages.BoxedCodec.instance.encode(writer, this);
        } else {
            TLReceiveMessages.BareCodec.instance.write(writer, this);
        }

    }

    @Override
    public final int size(boolean boxed) {
        return boxed?TLReceiveMessages.BoxedCodec.instance.size(this):TLReceiveMessages.BareCodec.instance.sizeOf(this);
    }

    @Override
    public String toString() {
        // Requires a non-null peer and maxId, since toString is called on each of them.
        return "TLReceiveMessages{" + this.hashCode() + "}[#3a52ee50](peer: " + this.peer.toString() + ", maxId: " + this.maxId.toString() + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLReceiveMessages> {

        public static final TLReceiveMessages.BoxedCodec instance = new TLReceiveMessages.BoxedCodec();

        public BoxedCodec() {
            super(978513488, TLReceiveMessages.BareCodec.instance);
        }

    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final TLReceiveMessages.BareCodec instance = new TLReceiveMessages.BareCodec();

        @Override
        public int size(Object obj) {
            return this.sizeOf((TLReceiveMessages)obj);
        }

        @Override
        public void encode(Writer w, Object obj) throws EncodingException {
            this.write(w, (TLReceiveMessages)obj);
        }

        @Override
        public Object decode(Reader r) {
            return this.read(r);
        }

        public TLReceiveMessages read(Reader r) {
            // Java's left-to-right argument evaluation makes the peer decode first and the int32
            // second, the same order write uses.
            return new TLReceiveMessages((TLInputPeer)TLInputPeer.BoxedCodec.instance.decode(r), Int32Codec.INSTANCE.readInt32(r));
        }

        public void write(Writer writer, TLReceiveMessages obj) throws EncodingException {
            // Sizes the body with sizeOf and reserves that space before writing the peer and
            // maxId.
            this.ensureCapacity(writer, this.sizeOf(obj));
            TLInputPeer.BoxedCodec.instance.encode(writer, obj.peer);
            Int32Codec.INSTANCE.encode(writer, obj.maxId);
        }

        public int sizeOf(TLReceiveMessages obj) {
            // Sums the two parts in write order, so size(false) agrees with the bare encoding.
            return TLInputPeer.BoxedCodec.instance.size(obj.peer) + Int32Codec.INSTANCE.size(obj.maxId);
        }

    }

}
