/*
 * Serializes a web-page input media type that holds no fields. write and size send boxed requests
 * to BoxedCodec.instance, which is built from a fixed constant and BareCodec.instance, and bare
 * requests to BareCodec. Because the body is empty, a bare write reserves 0 bytes, a bare read
 * returns a fresh object without reading, and the bare size is 0. Both codecs are stateless shared
 * singletons.
 */
package com.cyroro.im.java.tl.api.models.conversation;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLInputMediaTypeWebPage extends TLInputMediaType {
    public TLInputMediaTypeWebPage() {
    }

    @Override
    public final int bareSize() {
        // The same constant is passed to BoxedCodec; the bare body measures 0 bytes.
        return 7015452;
    }

    @Override
    public final void write(Writer stream, boolean boxed) throws EncodingException {
        if(boxed) {
            BoxedCodec.instance.encode(stream, this);
        } else {
            // Takes the bare path straight into writeBody, which writes no bytes.
            BareCodec.instance.writeBody(stream,this);
        }

    }

    @Override
    public final int size(boolean boxed) {
        // With boxed false this returns 0; with boxed true the base boxed codec computes the
        // value.
        return boxed?BoxedCodec.instance.size(this):BareCodec.instance.computeBodySize(this);
    }

    @Override
    public String toString() {
        return "TLInputMediaTypeWebPage{" + this.hashCode() + "}[#006b0c1c]";
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        public BareCodec() {
        }

        @Override
        public int size(Object object) {
            // Throws ClassCastException for objects that are not TLInputMediaTypeWebPage.
            return this.computeBodySize((TLInputMediaTypeWebPage)object);
        }

        @Override
        public void encode(Writer stream, Object object) {
            this.writeBody(stream, (TLInputMediaTypeWebPage)object);
        }

        @Override
        public Object decode(Reader stream) {
            return this.readBody(stream);
        }

        public TLInputMediaTypeWebPage readBody(Reader stream) {
            // Consumes no input, because there are no fields to decode.
            return new TLInputMediaTypeWebPage();
        }

        public void writeBody(Writer stream, TLInputMediaTypeWebPage object) {
            // The capacity requested is computeBodySize(object), which is 0.
            this.ensureCapacity(stream, this.computeBodySize(object));
        }

        public int computeBodySize(TLInputMediaTypeWebPage object) {
            // Zero for every instance, since the type has no fields to encode.
            return 0;
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLInputMediaTypeWebPage> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            // Hands the constant and the shared bare codec to the base boxed codec, and using
            // BareCodec.instance here ensures BareCodec is initialized first.
            super(7015452, BareCodec.instance);
        }


    }
}
