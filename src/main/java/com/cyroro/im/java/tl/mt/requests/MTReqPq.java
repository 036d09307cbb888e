/*
 * Models a request call carrying a single nonce, whose reply is decoded by MTResPQ's boxed codec.
 * The nonce is handled by FixedBytes16Codec. write and size pick the boxed form, through
 * BoxedCodec built from the constructor id and BareCodec, or the bare form, through BareCodec
 * alone. Encoding may throw EncodingException, which write declares and passes on.
 */
package com.cyroro.im.java.tl.mt.requests;

import com.cyroro.im.java.tl.base.Bytes;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.FixedBytes16Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.mt.models.MTRequest;
import com.cyroro.im.java.tl.mt.models.MTResPQ;

public final class MTReqPq extends TLTypeCommon implements TLCall<MTResPQ>, MTRequest {
    // codec of the call's result type
    public static final MTResPQ.BoxedCodec resultCodec = MTResPQ.BoxedCodec.INSTANCE;

    /**
     * Null after the no-arg constructor until set by decode or the argument constructor.
     */
    private Bytes nonce;

    public MTReqPq() { }

    public MTReqPq(Bytes nonce) {
        this.nonce = nonce;
    }

    // TL constructor id
    @Override
    public final int bareSize() {
        return -833663044;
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
        // Dereferences nonce, so printing requires it to be set.
        return "MTReqPq{" + this.hashCode() + "}[#ce4f4fbc](" + "nonce: " + nonce.toString() + ')';
    }

    public final static class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<MTReqPq> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            // Must match bareSize; the base class receives this id together with the bare codec.
            super(-833663044, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        public BareCodec() { }

        public void encode(Writer w, MTReqPq instance) throws EncodingException {
            // Reserves the size from sizeOf, then writes the one field; the write can fail with
            // EncodingException.
            ensureCapacity(w, sizeOf(instance));
            FixedBytes16Codec.INSTANCE.encode(w, instance.nonce);
        }

        public MTReqPq decode(Reader r) {
            MTReqPq out = new MTReqPq();

            // Reads back the same single FixedBytes16Codec field that encode writes.
            out.nonce = FixedBytes16Codec.INSTANCE.readBytes(r);

            return out;
        }

        public int sizeOf(MTReqPq instance) {
            int size = 0;

            // The bare size is the FixedBytes16Codec size of the nonce alone.
            size += FixedBytes16Codec.INSTANCE.size(instance.nonce);

            return size;
        }

        @Override
        public void encode(Writer w, Object instance) throws EncodingException {
            // Casts for the untyped base API, rethrowing encoding failures unchanged; other types
            // raise ClassCastException.
            encode(w, (MTReqPq) instance);
        }

        @Override
        public int size(Object instance) {
            return sizeOf((MTReqPq) instance);
        }

        public Object read(Reader r) {
            return decode(r);
        }
    }
}
