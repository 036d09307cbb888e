/*
 * Supports a geo-point input media type with no fields. The write and size methods pass boxed
 * requests to BoxedCodec.instance and bare requests to BareCodec.instance. The bare body is empty,
 * so a bare write reserves 0 bytes, a bare read returns a new instance without reading, and the
 * bare size is 0. The boxed codec is built from a fixed constant plus the shared bare codec.
 */
package com.cyroro.im.java.tl.api.models.conversation;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLInputMediaTypeGeoPoint extends TLInputMediaType {
    public TLInputMediaTypeGeoPoint() {
    }

    @Override
    public final int bareSize() {
        // The same constant is passed to BoxedCodec; the bare body itself is 0 bytes long.
        return 1081402014;
    }

    @Override
    public final void write(Writer stream, boolean boxed) throws EncodingException {
        if(boxed) {
            BoxedCodec.instance.encode(stream, this);
        } else {
            // Bare writing goes straight to writeBody, which only reserves 0 bytes.
            BareCodec.instance.writeBody(stream,this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        // With boxed false, the result is 0 for any instance.
        return boxed?BoxedCodec.instance.size(this):BareCodec.instance.computeBodySize(this);
    }

    @Override
    public String toString() {
        return "TLInputMediaTypeGeoPoint{" + this.hashCode() + "}[#4074e29e]";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLInputMediaTypeGeoPoint> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            // BoxedCodec is declared above BareCodec, but the nested classes are initialized on
            // first use, so BareCodec.instance is already set when it is read here.
            super(1081402014, BareCodec.instance);
        }


    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        public BareCodec(){
        }

        @Override
        public int size(Object object) {
            // A non-matching object fails this cast with ClassCastException.
            return this.computeBodySize((TLInputMediaTypeGeoPoint)object);
        }

        @Override
        public void encode(Writer stream, Object object) {
            this.writeBody(stream, (TLInputMediaTypeGeoPoint)object);
        }

        @Override
        public Object decode(Reader stream) {
            return this.readBody(stream);
        }

        public TLInputMediaTypeGeoPoint readBody(Reader stream) {
            // The stream is not read because the type has no fields; a new instance is returned on
            // each call.
            return new TLInputMediaTypeGeoPoint();
        }

        public void writeBody(Writer stream, TLInputMediaTypeGeoPoint object) {
            // Reserves computeBodySize(object) bytes, which is 0, and writes nothing.
            this.ensureCapacity(stream, this.computeBodySize(object));
        }

        public int computeBodySize(TLInputMediaTypeGeoPoint object) {
            // Returns 0 regardless of the argument, because the type has no fields to encode.
            return 0;
        }
    }
}
