/*
 * A drop reason without fields. Its bare form has no bytes, so only its HEADER marks it on the
 * wire. A boxed flag routes write and size to BoxedCodec, and a bare one to BareCodec. BareCodec
 * decodes by creating an instance without reading, and encodes by asking for zero bytes.
 * TLDropReason's discriminated codec maps this HEADER to that bare codec.
 */
package com.cyroro.im.java.tl.api.models.calls;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

/**
 * Constructor #fbdf019f, without fields.
 */
public final class TLDropReasonCancel extends TLDropReason {
    @Override
    public final int bareSize() {
        // Yields the HEADER constant, which BoxedCodec also receives.
        return TLDropReasonCancel.HEADER;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            TLDropReasonCancel.BoxedCodec.instance.encode(writer, this);
        } else {
            TLDropReasonCancel.BareCodec.instance.writeBody(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? TLDropReasonCancel.BoxedCodec.instance.size(this) : TLDropReasonCancel.BareCodec.instance.bodySize(this);
    }

    @Override
    public String toString() {
        // Shows class name, hashCode value and the #fbdf019f tag; there are no fields to add.
        return getClass().getSimpleName() + "{" + hashCode() + "}[#fbdf019f]";
    }

    /**
     * Public bare codec for TLDropReasonCancel
     */
    public final static class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public final static TLDropReasonCancel.BareCodec instance = new TLDropReasonCancel.BareCodec();

        public TLDropReasonCancel readBody(Reader reader) {
            // Reads nothing and returns a fresh instance, because the body is empty.
            return new TLDropReasonCancel();
        }

        public void writeBody(Writer writer, TLDropReasonCancel value) {
            // bodySize returns 0, so no room is requested and no bytes follow.
            ensureCapacity(writer, bodySize(value));
        }

        public int bodySize(TLDropReasonCancel value) {
            return 0;
        }

        @Override
        public int size(Object value) {
            return bodySize((TLDropReasonCancel) value);
        }

        @Override
        public void encode(Writer writer, Object value){
            writeBody(writer, (TLDropReasonCancel) value);
        }

        @Override
        public Object decode(Reader reader) {
            return readBody(reader);
        }
    }

    /**
     * Public boxed codec for TLDropReasonCancel
     */
    public final static class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLDropReasonCancel> {
        public final static TLDropReasonCancel.BoxedCodec instance = new TLDropReasonCancel.BoxedCodec();

        public BoxedCodec() {
            // HEADER is a constant expression, so it holds its value even during static
            // construction of instance.
            super(HEADER, TLDropReasonCancel.BareCodec.instance);
        }
    }

    /**
     * 0xfbdf019f is 4225696159, and subtracting 2^32 gives -69271137.
     */
    public final static int HEADER = -69271137;
}
