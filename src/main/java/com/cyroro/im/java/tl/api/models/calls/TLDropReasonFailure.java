/*
 * A drop reason that carries no fields, so its bare body is empty and its HEADER is the only thing
 * that identifies it. write and size pick BoxedCodec for boxed use and BareCodec for bare use.
 * BareCodec reads no bytes and returns a new instance, and when writing it only requests zero
 * bytes of room. TLDropReason's type map lists this HEADER, so boxed input can decode to this
 * class.
 */
package com.cyroro.im.java.tl.api.models.calls;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

/**
 * Constructor #6be8a50f, without fields.
 */
public final class TLDropReasonFailure extends TLDropReason {
    @Override
    public final int bareSize() {
        // Gives HEADER, the constant also handed to BoxedCodec.
        return TLDropReasonFailure.HEADER;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            TLDropReasonFailure.BoxedCodec.instance.encode(writer, this);
        } else {
            TLDropReasonFailure.BareCodec.instance.writeBody(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? TLDropReasonFailure.BoxedCodec.instance.size(this) : TLDropReasonFailure.BareCodec.instance.bodySize(this);
    }

    @Override
    public String toString() {
        // Output is just class name, hashCode value and the #6be8a50f tag, since there are no
        // fields.
        return getClass().getSimpleName() + "{" + hashCode() + "}[#6be8a50f]";
    }

    /**
     * Public bare codec for TLDropReasonFailure
     */
    public final static class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public final static TLDropReasonFailure.BareCodec instance = new TLDropReasonFailure.BareCodec();

        public TLDropReasonFailure readBody(Reader reader) {
            // No call is made on the reader, because there are no body bytes to consume.
            return new TLDropReasonFailure();
        }

        public void writeBody(Writer writer, TLDropReasonFailure value) {
            // With bodySize at 0, this asks for no capacity and writes nothing.
            ensureCapacity(writer, bodySize(value));
        }

        public int bodySize(TLDropReasonFailure value) {
            return 0;
        }

        @Override
        public int size(Object value) {
            return bodySize((TLDropReasonFailure) value);
        }

        @Override
        public void encode(Writer writer, Object value){
            writeBody(writer, (TLDropReasonFailure) value);
        }

        @Override
        public Object decode(Reader reader) {
            return readBody(reader);
        }
    }

    /**
     * Public boxed codec for TLDropReasonFailure
     */
    public final static class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLDropReasonFailure> {
        public final static TLDropReasonFailure.BoxedCodec instance = new TLDropReasonFailure.BoxedCodec();

        public BoxedCodec() {
            // HEADER is a compile-time constant, so it already has its value when this static
            // instance is built.
            super(HEADER, TLDropReasonFailure.BareCodec.instance);
        }
    }

    /**
     * The signed value of #6be8a50f is 1810408719. That is under 2^31, so it stays positive.
     */
    public final static int HEADER = 1810408719;
}
