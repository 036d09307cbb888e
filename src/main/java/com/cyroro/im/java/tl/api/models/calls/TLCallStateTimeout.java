/*
 * A call state with no fields, so its bare body has no bytes and its HEADER is the only thing on
 * the wire that identifies it. write and size take BoxedCodec for boxed use and BareCodec for bare
 * use. BareCodec reads nothing and returns a new instance, and it writes nothing after requesting
 * zero bytes. TLCallState's type map holds this HEADER, so boxed input can decode to this class.
 */
package com.cyroro.im.java.tl.api.models.calls;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

/**
 * Constructor #e48ff50c, without fields.
 */
public final class TLCallStateTimeout extends TLCallState {
    @Override
    public final int bareSize() {
        // Returns HEADER, the same constant passed to BoxedCodec.
        return TLCallStateTimeout.HEADER;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            TLCallStateTimeout.BoxedCodec.instance.encode(writer, this);
        } else {
            TLCallStateTimeout.BareCodec.instance.writeBody(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? TLCallStateTimeout.BoxedCodec.instance.size(this) : TLCallStateTimeout.BareCodec.instance.bodySize(this);
    }

    @Override
    public String toString() {
        // Gives class name, hashCode value and the #e48ff50c tag; there are no fields to list.
        return getClass().getSimpleName() + "{" + hashCode() + "}[#e48ff50c]";
    }

    /**
     * Public bare codec for TLCallStateTimeout
     */
    public final static class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public final static TLCallStateTimeout.BareCodec instance = new TLCallStateTimeout.BareCodec();

        public TLCallStateTimeout readBody(Reader reader) {
            // No read happens on the reader, because the body is empty.
            return new TLCallStateTimeout();
        }

        public void writeBody(Writer writer, TLCallStateTimeout value) {
            // With bodySize at 0, this requests no space and writes no bytes.
            ensureCapacity(writer, bodySize(value));
        }

        public int bodySize(TLCallStateTimeout value) {
            return 0;
        }

        @Override
        public int size(Object value) {
            return bodySize((TLCallStateTimeout) value);
        }

        @Override
        public void encode(Writer writer, Object value){
            writeBody(writer, (TLCallStateTimeout) value);
        }

        @Override
        public Object decode(Reader reader) {
            return readBody(reader);
        }
    }

    /**
     * Public boxed codec for TLCallStateTimeout
     */
    public final static class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLCallStateTimeout> {
        public final static TLCallStateTimeout.BoxedCodec instance = new TLCallStateTimeout.BoxedCodec();

        public BoxedCodec() {
            // HEADER is a constant expression, so it already holds its value while instance is
            // being built.
            super(HEADER, TLCallStateTimeout.BareCodec.instance);
        }
    }

    /**
     * 0xe48ff50c is 3834639628, and subtracting 2^32 gives the signed -460327668.
     */
    public final static int HEADER = -460327668;
}
