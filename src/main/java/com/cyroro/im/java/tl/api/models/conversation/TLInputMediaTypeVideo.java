/*
 * Covers a video input media type that has no fields, in boxed and bare form. The instance methods
 * write and size branch on the boxed flag. Boxed calls go to BoxedCodec.instance, which is built
 * from a fixed constant and BareCodec.instance. Bare calls go to BareCodec, where the body is
 * empty: the size is 0, writing only reserves zero bytes, and reading creates a new instance
 * without consuming any stream data.
 */
package com.cyroro.im.java.tl.api.models.conversation;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLInputMediaTypeVideo extends TLInputMediaType {
    public TLInputMediaTypeVideo() {
    }

    @Override
    public final int bareSize() {
        // Matches the constant given to BoxedCodec; it is not the bare body length, which is 0.
        return -1185411787;
    }

    @Override
    public final void write(Writer stream, boolean boxed) throws EncodingException {
        if(boxed) {
            BoxedCodec.instance.encode(stream, this);
        } else {
            // Goes straight to writeBody, so a bare write emits no bytes.
            BareCodec.instance.writeBody(stream,this);
        }

    }

    @Override
    public final int size(boolean boxed) {
        // For example, size(false) computes computeBodySize(this), which is 0.
        return boxed ? BoxedCodec.instance.size(this):BareCodec.instance.computeBodySize(this);
    }

    @Override
    public String toString() {
        return "TLInputMediaTypeVideo{" + this.hashCode() + "}[#b9580d35]";
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        public BareCodec() {
        }

        @Override
        public int size(Object object) {
            // A wrong argument type makes this cast throw ClassCastException.
            return this.computeBodySize((TLInputMediaTypeVideo)object);
        }

        @Override
        public void encode(Writer stream, Object object) {
            this.writeBody(stream, (TLInputMediaTypeVideo)object);
        }

        @Override
        public Object decode(Reader stream) {
            return this.readBody(stream);
        }

        public TLInputMediaTypeVideo readBody(Reader stream) {
            // The reader is not advanced, and a new object is created on every decode.
            return new TLInputMediaTypeVideo();
        }

        public void writeBody(Writer stream, TLInputMediaTypeVideo object) {
            // Reserves 0 bytes, which is the body size of a type without fields.
            this.ensureCapacity(stream, this.computeBodySize(object));
        }

        public int computeBodySize(TLInputMediaTypeVideo object) {
            // Always 0, whatever the argument.
            return 0;
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLInputMediaTypeVideo> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            // Accessing BareCodec.instance initializes BareCodec first, so the base class never
            // receives a null bare codec.
            super(-1185411787, BareCodec.instance);
        }


    }
}
