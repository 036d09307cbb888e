/*
 * Defines a photo input media type that has no fields, and the pair of codecs that move it to and
 * from a stream. write and size choose BoxedCodec.instance when boxed is true and BareCodec
 * otherwise. The bare body is empty, so a bare encode reserves 0 bytes, a bare decode returns a
 * new instance without reading, and the bare size is 0. The codec singletons hold no state and can
 * be shared.
 */
package com.cyroro.im.java.tl.api.models.conversation;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLInputMediaTypePhoto extends TLInputMediaType {
    public TLInputMediaTypePhoto() {
    }

    @Override
    public final int bareSize() {
        // Returns the constant that BoxedCodec is built with; the bare body length is 0.
        return -1167987785;
    }

    @Override
    public final void write(Writer stream, boolean boxed) throws EncodingException {
        if(boxed) {
            BoxedCodec.instance.encode(stream, this);
        } else {
            // Bare output is empty because writeBody only reserves 0 bytes.
            BareCodec.instance.writeBody(stream,this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        // With boxed false the result is 0; with boxed true the base boxed codec computes it.
        return boxed ? BoxedCodec.instance.size(this):BareCodec.instance.computeBodySize(this);
    }

    @Override
    public String toString() {
        return "TLInputMediaTypePhoto{" + this.hashCode() + "}[#ba61ebb7]";
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        public BareCodec() {
        }

        @Override
        public int size(Object object) {
            // The cast rejects any other type with ClassCastException.
            return this.computeBodySize((TLInputMediaTypePhoto)object);
        }

        @Override
        public void encode(Writer stream, Object object) {
            // Ends in writeBody, which reserves zero bytes and writes nothing.
            this.writeBody(stream, (TLInputMediaTypePhoto)object);
        }

        @Override
        public Object decode(Reader stream) {
            return this.readBody(stream);
        }

        public TLInputMediaTypePhoto readBody(Reader stream) {
            // Nothing is consumed from the stream, and each call returns a separate object.
            return new TLInputMediaTypePhoto();
        }

        public void writeBody(Writer stream, TLInputMediaTypePhoto object) {
            // Reserves exactly computeBodySize(object) bytes, which is 0.
            this.ensureCapacity(stream, this.computeBodySize(object));
        }

        public int computeBodySize(TLInputMediaTypePhoto object) {
            // This is 0 for every instance, because the type has no fields.
            return 0;
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLInputMediaTypePhoto> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            // Passes this constant and the shared bare codec to the base boxed codec, which does
            // the boxed encode and size.
            super(-1167987785, BareCodec.instance);
        }


    }
}
