/*
 * Handles serialization of a GIF input media type, which carries no data. write and size test the
 * boxed flag. When it is set, they delegate to BoxedCodec.instance, which wraps a fixed constant
 * and BareCodec.instance. Otherwise they use BareCodec, whose empty body means a bare write
 * reserves 0 bytes, a bare read builds a new object without consuming input, and the bare size is
 * 0.
 */
package com.cyroro.im.java.tl.api.models.conversation;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLInputMediaTypeGif extends TLInputMediaType {
    public TLInputMediaTypeGif() {
    }

    @Override
    public final int bareSize() {
        // The result matches the constant given to BoxedCodec, not the bare body size of 0.
        return -1035882041;
    }

    @Override
    public final void write(Writer stream, boolean boxed) throws EncodingException {
        if(boxed) {
            BoxedCodec.instance.encode(stream, this);
        } else {
            // Calls writeBody directly instead of encode, so no cast from Object is needed.
            BareCodec.instance.writeBody(stream, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        // For example, size(false) returns computeBodySize(this), which is 0.
        return boxed?BoxedCodec.instance.size(this):BareCodec.instance.computeBodySize(this);
    }

    @Override
    public String toString() {
        // Instances have no content, so the hashCode is what separates one printed instance from
        // another.
        return "TLInputMediaTypeGif{" + this.hashCode() + "}[#c241b1c7]";
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final TLInputMediaTypeGif.BareCodec instance = new TLInputMediaTypeGif.BareCodec();

        public BareCodec() {
        }

        @Override
        public int size(Object object) {
            // Throws ClassCastException when given something other than a TLInputMediaTypeGif.
            return this.computeBodySize((TLInputMediaTypeGif)object);
        }

        @Override
        public void encode(Writer stream, Object object) {
            // Through writeBody this ends in a 0-byte capacity reservation.
            this.writeBody(stream, (TLInputMediaTypeGif)object);
        }

        @Override
        public Object decode(Reader stream) {
            return this.readBody(stream);
        }

        public TLInputMediaTypeGif readBody(Reader stream) {
            // Leaves the reader where it was and returns a fresh, field-less object.
            return new TLInputMediaTypeGif();
        }

        public void writeBody(Writer stream, TLInputMediaTypeGif object) {
            // The reserved length is the 0 that computeBodySize returns.
            this.ensureCapacity(stream, this.computeBodySize(object));
        }

        public int computeBodySize(TLInputMediaTypeGif object) {
            return 0;
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLInputMediaTypeGif> {
        public static final TLInputMediaTypeGif.BoxedCodec instance = new TLInputMediaTypeGif.BoxedCodec();

        public BoxedCodec() {
            // Reading BareCodec.instance first runs BareCodec's static initializer, so the bare
            // codec is non-null when it reaches the base.
            super(-1035882041, BareCodec.instance);
        }


    }
}
