/*
 * A call state with no fields, so its bare body is empty and the type is carried only by its
 * HEADER. write and size go to BoxedCodec when boxed and to BareCodec otherwise. BareCodec reads
 * nothing and returns a new instance, and when writing it only asks for zero bytes of room.
 * TLCallState's type map lists this HEADER, so a boxed state can decode to this class.
 */
package com.cyroro.im.java.tl.api.models.calls;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

/**
 * Constructor #53f1f404, without fields.
 */
public final class TLCallStateCreated extends TLCallState {
    @Override
    public final int bareSize() {
        // Gives the HEADER constant, the same value BoxedCodec is constructed with.
        return TLCallStateCreated.HEADER;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            TLCallStateCreated.BoxedCodec.instance.encode(writer, this);
        } else {
            TLCallStateCreated.BareCodec.instance.writeBody(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? TLCallStateCreated.BoxedCodec.instance.size(this) : TLCallStateCreated.BareCodec.instance.bodySize(this);
    }

    @Override
    public String toString() {
        // Shows the class name, the hashCode value and the constructor tag. There are no fields to
        // print.
        return getClass().getSimpleName() + "{" + hashCode() + "}[#53f1f404]";
    }

    /**
     * Public bare codec for TLCallStateCreated
     */
    public final static class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public final static TLCallStateCreated.BareCodec instance = new TLCallStateCreated.BareCodec();

        public TLCallStateCreated readBody(Reader reader) {
            // Makes no call on the reader, because the bare body has no bytes to consume.
            return new TLCallStateCreated();
        }

        public void writeBody(Writer writer, TLCallStateCreated value) {
            // bodySize is 0, so this asks for no room, and nothing follows it.
            ensureCapacity(writer, bodySize(value));
        }

        public int bodySize(TLCallStateCreated value) {
            return 0;
        }

        @Override
        public int size(Object value) {
            return bodySize((TLCallStateCreated) value);
        }

        @Override
        public void encode(Writer writer, Object value){
            writeBody(writer, (TLCallStateCreated) value);
        }

        @Override
        public Object decode(Reader reader) {
            return readBody(reader);
        }
    }

    /**
     * Public boxed codec for TLCallStateCreated
     */
    public final static class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLCallStateCreated> {
        public final static TLCallStateCreated.BoxedCodec instance = new TLCallStateCreated.BoxedCodec();

        public BoxedCodec() {
            // HEADER is a compile-time constant, so it already holds its value while this static
            // instance is being built.
            super(HEADER, TLCallStateCreated.BareCodec.instance);
        }
    }

    /**
     * The signed value of #53f1f404 is 1408365572. That is below 2^31, so it stays positive.
     */
    public final static int HEADER = 1408365572;
}
