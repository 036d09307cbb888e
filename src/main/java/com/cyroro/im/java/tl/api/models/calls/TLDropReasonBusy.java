/*
 * A drop reason with no fields, so its bare body is empty and it is identified by its HEADER
 * alone. write and size choose BoxedCodec when boxed and BareCodec otherwise. BareCodec builds a
 * new instance without reading, and encodes by asking for zero bytes of room. TLDropReason's type
 * map registers this HEADER for boxed decoding.
 */
package com.cyroro.im.java.tl.api.models.calls;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

/**
 * Constructor #5ce1d4e6, without fields.
 */
public final class TLDropReasonBusy extends TLDropReason {
    @Override
    public final int bareSize() {
        // Returns HEADER, the same value BoxedCodec is built with.
        return TLDropReasonBusy.HEADER;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            TLDropReasonBusy.BoxedCodec.instance.encode(writer, this);
        } else {
            TLDropReasonBusy.BareCodec.instance.writeBody(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? TLDropReasonBusy.BoxedCodec.instance.size(this) : TLDropReasonBusy.BareCodec.instance.bodySize(this);
    }

    @Override
    public String toString() {
        // Prints class name, hashCode value and the #5ce1d4e6 tag only, since the class holds no
        // data.
        return getClass().getSimpleName() + "{" + hashCode() + "}[#5ce1d4e6]";
    }

    /**
     * Public bare codec for TLDropReasonBusy
     */
    public final static class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public final static TLDropReasonBusy.BareCodec instance = new TLDropReasonBusy.BareCodec();

        public TLDropReasonBusy readBody(Reader reader) {
            // The reader is left untouched, since there is no body to consume.
            return new TLDropReasonBusy();
        }

        public void writeBody(Writer writer, TLDropReasonBusy value) {
            // A zero-byte capacity request, after which nothing is written.
            ensureCapacity(writer, bodySize(value));
        }

        public int bodySize(TLDropReasonBusy value) {
            return 0;
        }

        @Override
        public int size(Object value) {
            return bodySize((TLDropReasonBusy) value);
        }

        @Override
        public void encode(Writer writer, Object value){
            writeBody(writer, (TLDropReasonBusy) value);
        }

        @Override
        public Object decode(Reader reader) {
            return readBody(reader);
        }
    }

    /**
     * Public boxed codec for TLDropReasonBusy
     */
    public final static class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLDropReasonBusy> {
        public final static TLDropReasonBusy.BoxedCodec instance = new TLDropReasonBusy.BoxedCodec();

        public BoxedCodec() {
            // HEADER is a compile-time constant, so it is ready while the static instance is being
            // built.
            super(HEADER, TLDropReasonBusy.BareCodec.instance);
        }
    }

    /**
     * The signed value of #5ce1d4e6 is 1558303974. That is below 2^31, so it is positive.
     */
    public final static int HEADER = 1558303974;
}
