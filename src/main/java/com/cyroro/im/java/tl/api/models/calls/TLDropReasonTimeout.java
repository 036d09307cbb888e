/*
 * A field-less drop reason whose bare body holds no bytes, so only its HEADER distinguishes it.
 * write and size send boxed calls to BoxedCodec and bare calls to BareCodec. BareCodec decodes by
 * returning a new instance without reading, and encodes by asking for zero bytes of capacity.
 * TLDropReason's discriminated codec maps this HEADER to that bare codec, so a boxed reason can
 * come back as this class.
 */
package com.cyroro.im.java.tl.api.models.calls;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

/**
 * Constructor #bdef7819, without fields.
 */
public final class TLDropReasonTimeout extends TLDropReason {
    @Override
    public final int bareSize() {
        // Returns the HEADER constant, the same one BoxedCodec is built with.
        return TLDropReasonTimeout.HEADER;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            TLDropReasonTimeout.BoxedCodec.instance.encode(writer, this);
        } else {
            TLDropReasonTimeout.BareCodec.instance.writeBody(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? TLDropReasonTimeout.BoxedCodec.instance.size(this) : TLDropReasonTimeout.BareCodec.instance.bodySize(this);
    }

    @Override
    public String toString() {
        // Prints class name, hashCode value and the #bdef7819 tag only, as the class has no
        // fields.
        return getClass().getSimpleName() + "{" + hashCode() + "}[#bdef7819]";
    }

    /**
     * Public bare codec for TLDropReasonTimeout
     */
    public final static class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public final static TLDropReasonTimeout.BareCodec instance = new TLDropReasonTimeout.BareCodec();

        public TLDropReasonTimeout readBody(Reader reader) {
            // The reader is not touched, since the bare body is empty.
            return new TLDropReasonTimeout();
        }

        public void writeBody(Writer writer, TLDropReasonTimeout value) {
            // bodySize is 0, so a zero-byte request is made and no bytes are written.
            ensureCapacity(writer, bodySize(value));
        }

        public int bodySize(TLDropReasonTimeout value) {
            return 0;
        }

        @Override
        public int size(Object value) {
            return bodySize((TLDropReasonTimeout) value);
        }

        @Override
        public void encode(Writer writer, Object value){
            writeBody(writer, (TLDropReasonTimeout) value);
        }

        @Override
        public Object decode(Reader reader) {
            return readBody(reader);
        }
    }

    /**
     * Public boxed codec for TLDropReasonTimeout
     */
    public final static class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLDropReasonTimeout> {
        public final static TLDropReasonTimeout.BoxedCodec instance = new TLDropReasonTimeout.BoxedCodec();

        public BoxedCodec() {
            // HEADER is a constant expression, so it is already set while the static instance is
            // being constructed.
            super(HEADER, TLDropReasonTimeout.BareCodec.instance);
        }
    }

    /**
     * 0xbdef7819 is 3186587673, and subtracting 2^32 gives the signed -1108379623.
     */
    public final static int HEADER = -1108379623;
}
