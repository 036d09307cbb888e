/*
 * A call state with no fields. Its bare form holds no bytes, so only its HEADER identifies it.
 * write and size route boxed calls to BoxedCodec and bare calls to BareCodec. BareCodec decodes by
 * creating a fresh instance without touching the reader, and encodes by asking for zero bytes of
 * capacity. TLCallState's discriminated codec maps this HEADER to that bare codec.
 */
package com.cyroro.im.java.tl.api.models.calls;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

/**
 * Constructor #a60805f5, without fields.
 */
public final class TLCallStateReceived extends TLCallState {
    @Override
    public final int bareSize() {
        // Yields HEADER, the value BoxedCodec is also given.
        return TLCallStateReceived.HEADER;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            TLCallStateReceived.BoxedCodec.instance.encode(writer, this);
        } else {
            TLCallStateReceived.BareCodec.instance.writeBody(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? TLCallStateReceived.BoxedCodec.instance.size(this) : TLCallStateReceived.BareCodec.instance.bodySize(this);
    }

    @Override
    public String toString() {
        // Output holds only class name, hashCode value and the #a60805f5 tag, as there are no
        // fields.
        return getClass().getSimpleName() + "{" + hashCode() + "}[#a60805f5]";
    }

    /**
     * Public bare codec for TLCallStateReceived
     */
    public final static class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public final static TLCallStateReceived.BareCodec instance = new TLCallStateReceived.BareCodec();

        public TLCallStateReceived readBody(Reader reader) {
            // Reads no bytes, since the bare body is empty, and returns a new instance.
            return new TLCallStateReceived();
        }

        public void writeBody(Writer writer, TLCallStateReceived value) {
            // bodySize is 0, so room for zero bytes is requested and nothing is written.
            ensureCapacity(writer, bodySize(value));
        }

        public int bodySize(TLCallStateReceived value) {
            return 0;
        }

        @Override
        public int size(Object value) {
            return bodySize((TLCallStateReceived) value);
        }

        @Override
        public void encode(Writer writer, Object value){
            writeBody(writer, (TLCallStateReceived) value);
        }

        @Override
        public Object decode(Reader reader) {
            return readBody(reader);
        }
    }

    /**
     * Public boxed codec for TLCallStateReceived
     */
    public final static class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLCallStateReceived> {
        public final static TLCallStateReceived.BoxedCodec instance = new TLCallStateReceived.BoxedCodec();

        public BoxedCodec() {
            // HEADER is a compile-time constant, so it has its value even during static
            // construction of instance.
            super(HEADER, TLCallStateReceived.BareCodec.instance);
        }
    }

    /**
     * 0xa60805f5 is 2785543669, and subtracting 2^32 gives -1509423627.
     */
    public final static int HEADER = -1509423627;
}
