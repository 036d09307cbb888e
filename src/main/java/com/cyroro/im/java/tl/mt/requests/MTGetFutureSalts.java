/*
 * Models a request call with one 32-bit integer field, num, whose reply is decoded by
 * MTFutureSalts' boxed codec. write and size choose the boxed or bare form from a flag. BoxedCodec
 * wraps BareCodec with the constructor id, and BareCodec handles num through Int32Codec. decode
 * rebuilds an instance by reading the same field that encode writes, in the same order.
 */
package com.cyroro.im.java.tl.mt.requests;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.mt.models.MTFutureSalts;
import com.cyroro.im.java.tl.mt.models.MTRequest;

public final class MTGetFutureSalts extends TLTypeCommon implements TLCall<MTFutureSalts>, MTRequest {
    // codec of the call's result type
    public static final MTFutureSalts.BoxedCodec resultCodec = MTFutureSalts.BoxedCodec.INSTANCE;

    /**
     * A boxed Integer, so it stays null until the argument constructor or decode sets it. toString
     * calls num.toString() and needs it to be non-null.
     */
    private Integer num;

    public MTGetFutureSalts() { }

    public MTGetFutureSalts(Integer num) {
        this.num = num;
    }

    // TL constructor id
    @Override
    public final int bareSize() {
        return 1657693649;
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
        // The boxed size is left to the base BoxedCodec, while the bare size comes straight from
        // BareCodec.sizeOf.
        return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.sizeOf(this);
    }

    @Override
    public String toString() {
        return "MTGetFutureSalts{" + this.hashCode() + "}[#62ce65d1](" + "num: " + num.toString() + ')';
    }

    public final static class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<MTGetFutureSalts> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            // This number and the one in bareSize must stay identical.
            super(1657693649, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        public BareCodec() { }

        public void encode(Writer w, MTGetFutureSalts instance) {
            // The capacity request uses sizeOf, so adding a field to encode without adding it to
            // sizeOf would under-reserve.
            ensureCapacity(w, sizeOf(instance));
            Int32Codec.INSTANCE.encode(w, instance.num);
        }

        public MTGetFutureSalts decode(Reader r) {
            MTGetFutureSalts out = new MTGetFutureSalts();

            out.num = Int32Codec.INSTANCE.readInt32(r);

            return out;
        }

        public int sizeOf(MTGetFutureSalts instance) {
            int size = 0;

            // With a single field, the bare size is whatever Int32Codec reports for num.
            size += Int32Codec.INSTANCE.size(instance.num);

            return size;
        }

        @Override
        public void encode(Writer w, Object instance) {
            encode(w, (MTGetFutureSalts) instance);
        }

        @Override
        public int size(Object instance) {
            return sizeOf((MTGetFutureSalts) instance);
        }

        public Object read(Reader r) {
            // Hands decode's typed result back as Object to callers that only know the base codec
            // type.
            return decode(r);
        }
    }
}
