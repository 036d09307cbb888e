/*
 * Carries a peer and a single maxId in a request whose reply is decoded as TPLVoidz, with codecs
 * to write and read it. The bare body is the peer in boxed form followed by one value through
 * Int32Codec. TLReceiveMessages below uses the same layout under a different constructor id.
 * Encoding first reserves the size that sizeOf computes, then writes peer and maxId; decoding
 * reads them back in that same order.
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

public final class TLReadHistory extends TLTypeCommon implements TLConversationRequest, TLCall<TPLVoidz> {

    public static final TPLVoidz.BoxedCodec responseCodec;

    static {
        responseCodec = TPLVoidz.BoxedCodec.instance;
    }

    private TLInputPeer peer;
    /**
     * This is a boxed Integer, so it is null after the no-argument constructor. toString
     * dereferences it.
     */
    private Integer maxId;

    public TLReadHistory() {
    }

    public TLReadHistory(TLInputPeer peer, Integer maxId) {
        this.peer = peer;
        this.maxId = maxId;
    }

    // TL constructor id (#654e2afa)
    @Override
    public final int bareSize() {
        // The same id is passed to the BoxedCodec constructor below.
        return 1699621626;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if(boxed) {
            TLReadHistory.BoxedCodec.instance.encode(writer, this);
        } else {
            TLReadHistory.BareCodec.instance.write(writer, this);
        }

    }

    @Override
    public final int size(boolean boxed) {
        return boxed?TLReadHistory.BoxedCodec.instance.size(this):TLReadHistory.BareCodec.instance.sizeOf(this);
    }

    @Override
    public String toString() {
        // Both peer and maxId are dereferenced here, so neither may be null.
        return "TLReadHistory{" + this.hashCode() + "}[#654e2afa](peer: " + this.peer.toString() + ", maxId: " + this.maxId.toString() + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLReadHistory> {

        public static final TLReadHistory.BoxedCodec instance = new TLReadHistory.BoxedCodec();

        public BoxedCodec() {
            super(1699621626, TLReadHistory.BareCodec.instance);
        }

    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final TLReadHistory.BareCodec instance = new TLReadHistory.BareCodec();

        @Override
        public int size(Object obj) {
            return this.sizeOf((TLReadHistory)obj);
        }

        @Override
        public void encode(Writer w, Object obj) throws EncodingException {
            this.write(w, (TLReadHistory)obj);
        }

        @Override
        public Object decode(Reader r) {
            return this.read(r);
        }

        public TLReadHistory read(Reader r) {
            // Arguments are evaluated left to right, so the peer is read before the int32,
            // matching write.
            return new TLReadHistory((TLInputPeer)TLInputPeer.BoxedCodec.instance.decode(r), Int32Codec.INSTANCE.readInt32(r));
        }

        public void write(Writer writer, TLReadHistory obj) throws EncodingException {
            // Reserves the full body size before either field is encoded.
            this.ensureCapacity(writer, this.sizeOf(obj));
            TLInputPeer.BoxedCodec.instance.encode(writer, obj.peer);
            Int32Codec.INSTANCE.encode(writer, obj.maxId);
        }

        public int sizeOf(TLReadHistory obj) {
            // Adds the peer's boxed size and the int32 size, mirroring write step by step.
            return TLInputPeer.BoxedCodec.instance.size(obj.peer) + Int32Codec.INSTANCE.size(obj.maxId);
        }

    }

}
