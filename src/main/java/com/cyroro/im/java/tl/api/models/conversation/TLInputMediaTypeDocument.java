/*
 * Encodes a document input media type, which has no fields, in either boxed or bare form. The
 * instance methods write and size branch on the boxed flag. The boxed case goes to
 * BoxedCodec.instance, which is built from a fixed constant and BareCodec.instance. The bare case
 * goes to BareCodec, whose body is empty: its size is 0, writing only reserves that zero length,
 * and reading returns a fresh object without touching the stream.
 */
package com.cyroro.im.java.tl.api.models.conversation;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLInputMediaTypeDocument extends TLInputMediaType {
    public TLInputMediaTypeDocument() {
    }

    @Override
    public final int bareSize() {
        // Gives back the constant passed to BoxedCodec, not the 0-byte bare body length.
        return 1321167846;
    }

    @Override
    public final void write(Writer stream, boolean boxed) throws EncodingException {
        if(boxed) {
            BoxedCodec.instance.encode(stream, this);
        } else {
            // Produces no bytes, because writeBody only reserves capacity for a 0-byte body.
            BareCodec.instance.writeBody(stream,this);
        }

    }

    @Override
    public final int size(boolean boxed) {
        // For example, size(false) evaluates computeBodySize(this) and returns 0; size(true)
        // leaves the count to the base boxed codec.
        return boxed?BoxedCodec.instance.size(this):BareCodec.instance.computeBodySize(this);
    }

    @Override
    public String toString() {
        return "TLInputMediaTypeDocument{" + this.hashCode() + "}[#4ebf6be6]";
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final TLInputMediaTypeDocument.BareCodec instance = new TLInputMediaTypeDocument.BareCodec();

        public BareCodec(){
        }

        @Override
        public int size(Object object) {
            // Passing an object of any other class fails at this cast with ClassCastException.
            return this.computeBodySize((TLInputMediaTypeDocument)object);
        }

        @Override
        public void encode(Writer stream, Object object) {
            this.writeBody(stream, (TLInputMediaTypeDocument)object);
        }

        @Override
        public Object decode(Reader stream) {
            // Returns a new TLInputMediaTypeDocument typed as Object, as built by readBody.
            return this.readBody(stream);
        }

        public TLInputMediaTypeDocument readBody(Reader stream) {
            // Nothing is read, since the bare form of this type has no fields.
            return new TLInputMediaTypeDocument();
        }

        public void writeBody(Writer stream, TLInputMediaTypeDocument object) {
            // The reserved length is computeBodySize(object), which is always 0.
            this.ensureCapacity(stream, this.computeBodySize(object));
        }

        public int computeBodySize(TLInputMediaTypeDocument object) {
            return 0;
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLInputMediaTypeDocument> {
        public static final TLInputMediaTypeDocument.BoxedCodec instance = new TLInputMediaTypeDocument.BoxedCodec();

        public BoxedCodec() {
            // Using BareCodec.instance triggers BareCodec's class initialization, so the shared
            // bare codec exists before the base constructor stores it.
            super(1321167846, BareCodec.instance);
        }


    }
}
