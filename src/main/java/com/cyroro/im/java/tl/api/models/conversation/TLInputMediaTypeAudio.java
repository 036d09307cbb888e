/*
 * Represents an input media type that carries no fields, together with its two codecs: write and
 * size send the boxed case through BoxedCodec and the bare case through BareCodec. The bare body
 * is empty, so bare writing reserves zero bytes, bare reading consumes nothing, and the bare size
 * is 0. Both codecs are stateless and are used through their static instance fields.
 */
package com.cyroro.im.java.tl.api.models.conversation;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLInputMediaTypeAudio extends TLInputMediaType {
    public TLInputMediaTypeAudio() {
    }

    @Override
    public final int bareSize() {
        // Returns the same constant the boxed codec is built with, not a body length; size(false)
        // reports the bare body length, which is 0.
        return -1447851212;
    }

    @Override
    public final void write(Writer stream, boolean boxed) throws EncodingException {
        if(boxed) {
            BoxedCodec.instance.encode(stream,this);
        } else {
            // The bare branch calls writeBody directly, which avoids the cast that encode would
            // do.
            BareCodec.instance.writeBody(stream,this);
        }

    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.instance.size(this):BareCodec.instance.computeBodySize(this);
    }

    @Override
    public String toString() {
        return "TLInputMediaTypeAudio{" + this.hashCode() + "}[#a9b38b34]";
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        public BareCodec() {
        }

        @Override
        public int size(Object object) {
            return this.computeBodySize((TLInputMediaTypeAudio)object);
        }

        @Override
        public void encode(Writer stream, Object object) {
            this.writeBody(stream, (TLInputMediaTypeAudio)object);
        }

        @Override
        public Object decode(Reader stream) {
            return this.readBody(stream);
        }

        public TLInputMediaTypeAudio readBody(Reader stream) {
            // The type has no fields, so the stream is left untouched and each call returns a new
            // instance.
            return new TLInputMediaTypeAudio();
        }

        public void writeBody(Writer stream, TLInputMediaTypeAudio object) {
            // Reserves computeBodySize bytes, which is 0, and writes nothing more.
            this.ensureCapacity(stream, this.computeBodySize(object));
        }

        public int computeBodySize(TLInputMediaTypeAudio object) {
            return 0;
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLInputMediaTypeAudio> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            // Reading BareCodec.instance here runs BareCodec's static initializer first, so the
            // base class gets a non-null bare codec.
            super(-1447851212, BareCodec.instance);
        }


    }
}
