/*
 * Encodes and decodes a field-less input media type: the instance method write(stream, boxed)
 * picks BoxedCodec.instance for the boxed form or BareCodec.writeBody for the bare form, and
 * size(boxed) chooses in the same way. Because the bare body is empty, a bare encode reserves 0
 * bytes and a bare decode only constructs a new object. The codecs keep no state, so the shared
 * static instances can be reused for every value.
 */
package com.cyroro.im.java.tl.api.models.conversation;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLInputMediaTypeContact extends TLInputMediaType {
    public TLInputMediaTypeContact() {
    }

    @Override
    public final int bareSize() {
        // This is the constant also given to the BoxedCodec constructor; the bare body itself
        // measures 0 bytes.
        return 414429336;
    }

    @Override
    public final void write(Writer stream, boolean boxed) throws EncodingException {
        if(boxed) {
            BoxedCodec.instance.encode(stream, this);
        } else {
            BareCodec.instance.writeBody(stream,this);
        }

    }

    @Override
    public final int size(boolean boxed) {
        // With boxed false the answer is always 0, because computeBodySize ignores its argument.
        return boxed ? BoxedCodec.instance.size(this):BareCodec.instance.computeBodySize(this);
    }

    @Override
    public String toString() {
        // Instances hold no data, so hashCode is the only thing that tells two printed instances
        // apart.
        return "TLInputMediaTypeContact{" + this.hashCode() + "}[#18b3b098]";
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final TLInputMediaTypeContact.BareCodec instance = new TLInputMediaTypeContact.BareCodec();

        public BareCodec() {
        }

        @Override
        public int size(Object object) {
            // The cast throws ClassCastException if the object is not a TLInputMediaTypeContact.
            return this.computeBodySize((TLInputMediaTypeContact)object);
        }

        @Override
        public void encode(Writer stream, Object object) {
            this.writeBody(stream, (TLInputMediaTypeContact)object);
        }

        @Override
        public Object decode(Reader stream) {
            return this.readBody(stream);
        }

        public TLInputMediaTypeContact readBody(Reader stream) {
            // No bytes are consumed, so the reader stays at the same position after decoding.
            return new TLInputMediaTypeContact();
        }

        public void writeBody(Writer stream, TLInputMediaTypeContact object) {
            this.ensureCapacity(stream, this.computeBodySize(object));
        }

        public int computeBodySize(TLInputMediaTypeContact object) {
            return 0;
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLInputMediaTypeContact> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            // The constant and the bare codec are handed to the base boxed codec, which does the
            // boxed size and encode work.
            super(414429336, BareCodec.instance);
        }


    }
}
