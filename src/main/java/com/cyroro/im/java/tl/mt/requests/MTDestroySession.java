/*
 * Models a request call that carries one 64-bit session id, together with the codecs that turn it
 * into bytes and back. The write and size methods take a boxed flag. The boxed path goes through
 * BoxedCodec, which is built from the constructor id and the bare codec. The bare path calls
 * BareCodec directly, which writes, reads and measures the single field through Int64Codec.
 * resultCodec exposes the codec used to decode the reply.
 */
package com.cyroro.im.java.tl.mt.requests;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.mt.models.MTRequest;

public final class MTDestroySession extends TLTypeCommon implements TLCall<com.cyroro.im.java.tl.mt.models.MTDestroySession>, MTRequest {
    // codec of the call's result type
    public static final com.cyroro.im.java.tl.mt.models.MTDestroySession.BoxedCodec resultCodec = com.cyroro.im.java.tl.mt.models.MTDestroySession.BoxedCodec.instance;

    /**
     * Stays null after the no-arg constructor until BareCodec.decode assigns it. toString
     * dereferences it, so it must be set before the object is printed.
     */
    private Long sessionId;

    public MTDestroySession() { }

    public MTDestroySession(Long sessionId) {
        this.sessionId = sessionId;
    }

    // TL constructor id
    @Override
    public final int bareSize() {
        return -378092063;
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
        return "MTDestroySession{" + this.hashCode() + "}[#e976c5e1](" + "sessionId: " + sessionId.toString() + ')';
    }

    public final static class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<MTDestroySession> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            // This must equal the value bareSize returns, so change the two together.
            super(-378092063, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        public BareCodec() { }

        public void encode(Writer w, MTDestroySession instance) {
            // Reserves the total from sizeOf before writing, so sizeOf and encode must cover the
            // same fields.
            ensureCapacity(w, sizeOf(instance));
            Int64Codec.INSTANCE.encode(w, instance.sessionId);
        }

        public MTDestroySession decode(Reader r) {
            // Created empty and then filled in; the nested codec can assign the private field
            // directly.
            MTDestroySession out = new MTDestroySession();

            out.sessionId = Int64Codec.INSTANCE.readInt64(r);

            return out;
        }

        public int sizeOf(MTDestroySession instance) {
            int size = 0;

            size += Int64Codec.INSTANCE.size(instance.sessionId);

            return size;
        }

        @Override
        public void encode(Writer w, Object instance) {
            // Untyped entry point used by the base codec. Passing any object that is not an
            // MTDestroySession raises ClassCastException.
            encode(w, (MTDestroySession) instance);
        }

        @Override
        public int size(Object instance) {
            return sizeOf((MTDestroySession) instance);
        }

        public Object read(Reader r) {
            return decode(r);
        }
    }
}
