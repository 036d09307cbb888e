/*
 * A field-less call state whose bare body is empty, so it is told apart from other states only by
 * its HEADER. A boxed flag sends write and size to BoxedCodec, and a bare one to BareCodec.
 * BareCodec decodes by building a new instance without reading, and encodes by asking for zero
 * bytes. TLCallState's map registers this HEADER for boxed decoding.
 */
package com.cyroro.im.java.tl.api.models.calls;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

/**
 * Constructor #dd833014, without fields.
 */
public final class TLCallStateFailed extends TLCallState {
    @Override
    public final int bareSize() {
        // Returns the HEADER constant that BoxedCodec also receives.
        return TLCallStateFailed.HEADER;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            TLCallStateFailed.BoxedCodec.instance.encode(writer, this);
        } else {
            TLCallStateFailed.BareCodec.instance.writeBody(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? TLCallStateFailed.BoxedCodec.instance.size(this) : TLCallStateFailed.BareCodec.instance.bodySize(this);
    }

    @Override
    public String toString() {
        // Prints class name, hashCode value and the #dd833014 tag only, since the class holds no
        // data.
        return getClass().getSimpleName() + "{" + hashCode() + "}[#dd833014]";
    }

    /**
     * Public bare codec for TLCallStateFailed
     */
    public final static class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public final static TLCallStateFailed.BareCodec instance = new TLCallStateFailed.BareCodec();

        public TLCallStateFailed readBody(Reader reader) {
            // Nothing is read from the reader, since the body is empty.
            return new TLCallStateFailed();
        }

        public void writeBody(Writer writer, TLCallStateFailed value) {
            // A zero-byte capacity request; no bytes are written.
            ensureCapacity(writer, bodySize(value));
        }

        public int bodySize(TLCallStateFailed value) {
            return 0;
        }

        @Override
        public int size(Object value) {
            return bodySize((TLCallStateFailed) value);
        }

        @Override
        public void encode(Writer writer, Object value){
            writeBody(writer, (TLCallStateFailed) value);
        }

        @Override
        public Object decode(Reader reader) {
            return readBody(reader);
        }
    }

    /**
     * Public boxed codec for TLCallStateFailed
     */
    public final static class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLCallStateFailed> {
        public final static TLCallStateFailed.BoxedCodec instance = new TLCallStateFailed.BoxedCodec();

        public BoxedCodec() {
            // HEADER is a constant expression, so it is usable while the static instance is being
            // built.
            super(HEADER, TLCallStateFailed.BareCodec.instance);
        }
    }

    /**
     * 0xdd833014 is 3716362260, and subtracting 2^32 gives the signed -578605036.
     */
    public final static int HEADER = -578605036;
}
