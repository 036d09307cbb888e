/*
 * Models a request call with one 64-bit field, reqMsgId, whose reply codec comes from the models
 * class of the same simple name. write and size take a boxed flag. The boxed path goes through
 * BoxedCodec, which pairs the constructor id with BareCodec. The bare path calls BareCodec
 * directly, which writes, reads and measures reqMsgId through Int64Codec.
 */
package com.cyroro.im.java.tl.mt.requests;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.mt.models.MTRequest;

public final class MTRpcDropAnswer extends TLTypeCommon implements TLCall<com.cyroro.im.java.tl.mt.models.MTRpcDropAnswer>, MTRequest {
    // codec of the call's result type
    public static final com.cyroro.im.java.tl.mt.models.MTRpcDropAnswer.BoxedCodec resultCodec = com.cyroro.im.java.tl.mt.models.MTRpcDropAnswer.BoxedCodec.INSTANCE;

    /**
     * Null after the no-arg constructor until decode or the argument constructor fills it in.
     */
    private Long reqMsgId;

    public MTRpcDropAnswer() { }

    public MTRpcDropAnswer(Long reqMsgId) {
        this.reqMsgId = reqMsgId;
    }

    // TL constructor id
    @Override
    public final int bareSize() {
        return -125385478;
    }

    @Override
    public final void write(Writer w, boolean boxed) throws EncodingException {
        if (boxed)
            BoxedCodec.instance.encode(w, this);
        else
            BareCodec.instance.encode(w, this);
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.sizeOf(this);
    }

    @Override
    public String toString() {
        // Calls reqMsgId.toString(), so an instance must have its field set before printing.
        return "MTRpcDropAnswer{" + this.hashCode() + "}[#f886c4fa](" + "reqMsgId: " + reqMsgId.toString() + ')';
    }

    public final static class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<MTRpcDropAnswer> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            // Keep this in step with bareSize, which returns the same number.
            super(-125385478, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        public BareCodec() { }

        public void encode(Writer w, MTRpcDropAnswer instance) {
            // Capacity comes from sizeOf, so any field added to encode must also be added there.
            ensureCapacity(w, sizeOf(instance));
            Int64Codec.INSTANCE.encode(w, instance.reqMsgId);
        }

        public MTRpcDropAnswer decode(Reader r) {
            MTRpcDropAnswer out = new MTRpcDropAnswer();

            // A single 64-bit read, matching the single write in encode.
            out.reqMsgId = Int64Codec.INSTANCE.readInt64(r);

            return out;
        }

        public int sizeOf(MTRpcDropAnswer instance) {
            int size = 0;

            size += Int64Codec.INSTANCE.size(instance.reqMsgId);

            return size;
        }

        @Override
        public void encode(Writer w, Object instance) {
            // Untyped overload for the base codec; anything other than an MTRpcDropAnswer raises
            // ClassCastException.
            encode(w, (MTRpcDropAnswer) instance);
        }

        @Override
        public int size(Object instance) {
            return sizeOf((MTRpcDropAnswer) instance);
        }

        public Object read(Reader r) {
            // Returns decode's typed result as Object for callers that only hold the base codec.
            return decode(r);
        }
    }
}
