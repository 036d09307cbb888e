/*
 * Models a request that names a peer, an upper message id and a count, whose reply is decoded as
 * TLMessages, and converts it to and from the wire. The bare body is the peer in TLInputPeer's
 * boxed form followed by two values through Int32Codec. The bare codec's read, write and sizeOf
 * walk the fields in one fixed order: peer, maxId, limit. Any change to that order must be made in
 * all three together, or decoding will misread what writing produced.
 */
package com.cyroro.im.java.tl.api.requests.messages;

import com.cyroro.im.java.tl.api.models.TLConversationRequest;
import com.cyroro.im.java.tl.api.models.TLInputPeer;
import com.cyroro.im.java.tl.api.models.messages.TLMessages;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

public final class TLGetHistory extends TLTypeCommon implements TLConversationRequest, TLCall<TLMessages> {

    public static final TLMessages.BoxedCodec responseCodec;

    static {
        responseCodec = TLMessages.BoxedCodec.instance;
    }

    private TLInputPeer peer;
    /**
     * These are Integer rather than int, so they stay null until the three-argument constructor
     * sets them.
     */
    private Integer maxId;
    private Integer limit;

    public TLGetHistory() {
    }

    public TLGetHistory(TLInputPeer peer, Integer maxId, Integer limit) {
        this.peer = peer;
        this.maxId = maxId;
        this.limit = limit;
    }

    // TL constructor id (#9cad2fa5)
    @Override
    public final int bareSize() {
        // Matches the id the BoxedCodec below is built with and the hex that toString shows.
        return -1666371675;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if(boxed) {
            TLGetHistory.BoxedCodec.instance.encode(writer, this);
        } else {
            TLGetHistory.BareCodec.instance.write(writer, this);
        }

    }

    @Override
    public final int size(boolean boxed) {
        return boxed?TLGetHistory.BoxedCodec.instance.size(this):TLGetHistory.BareCodec.instance.sizeOf(this);
    }

    @Override
    public String toString() {
        // Calls toString on each field directly, so peer, maxId and limit must all be non-null or
        // this throws NullPointerException.
        return "TLGetHistory{" + this.hashCode() + "}[#9cad2fa5](peer: " + this.peer.toString() + ", maxId: " + this.maxId.toString() + ", limit: " + this.limit.toString() + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLGetHistory> {

        public static final TLGetHistory.BoxedCodec instance = new TLGetHistory.BoxedCodec();

        public BoxedCodec() {
            super(-1666371675, TLGetHistory.BareCodec.instance);
        }

    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final TLGetHistory.BareCodec instance = new TLGetHistory.BareCodec();

        @Override
        public int size(Object obj) {
            return this.sizeOf((TLGetHistory)obj);
        }

        @Override
        public void encode(Writer w, Object obj) throws EncodingException {
            this.write(w, (TLGetHistory)obj);
        }

        @Override
        public Object decode(Reader r) {
            return this.read(r);
        }

        public TLGetHistory read(Reader r) {
            // Java evaluates constructor arguments left to right. That guarantees the peer is
            // decoded first and the first int32 becomes maxId, matching the order write uses.
            return new TLGetHistory((TLInputPeer)TLInputPeer.BoxedCodec.instance.decode(r), Int32Codec.INSTANCE.readInt32(r), Int32Codec.INSTANCE.readInt32(r));
        }

        public void write(Writer writer, TLGetHistory obj) throws EncodingException {
            // Reserves the full size of the body up front; the three encodes that follow then
            // write into that space.
            this.ensureCapacity(writer, this.sizeOf(obj));
            TLInputPeer.BoxedCodec.instance.encode(writer, obj.peer);
            Int32Codec.INSTANCE.encode(writer, obj.maxId);
            Int32Codec.INSTANCE.encode(writer, obj.limit);
        }

        public int sizeOf(TLGetHistory obj) {
            // Adds up the three parts in the same order that write emits them, so size(false)
            // matches what write(writer, false) produces.
            return TLInputPeer.BoxedCodec.instance.size(obj.peer) + Int32Codec.INSTANCE.size(obj.maxId) + Int32Codec.INSTANCE.size(obj.limit);
        }

    }

}
