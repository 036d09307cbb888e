/*
 * Model with no fields and an empty body. BareCodec reads nothing and returns a new instance,
 * writes nothing and reports size 0. BoxedCodec adds the id -1944085448 around that empty body,
 * and write and size choose boxed or bare from the flag.
 */
package com.cyroro.im.java.tl.api.models.push;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLAPNSPushTypeRegular extends TLAPNSPushType {
    /**
     * Creates a new type instance.
     */
    public TLAPNSPushTypeRegular() {
    }

    /**
     * Returns a constant hash-code of a type, not equal to hash-codes of other models.
     */
    @Override
    public final int bareSize() {
        // This matches the BoxedCodec id and this class's key in the TLAPNSPushType map.
        return -1944085448;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            // Boxed writes go through BoxedCodec. The bare branch emits no bytes because there are
            // no fields.
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.writeBody(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        // The bare branch always yields 0, and the boxed size comes from BoxedCodec.
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.bodySize(this);
    }

    /**
     * Returns a stringified representation of this object
     */
    @Override
    public String toString() {
        return "TLAPNSPushTypeRegular{" +
                hashCode() +
                "}[#8c1f9c38]";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLAPNSPushTypeRegular> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(-1944085448, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public final int size(Object value) {
            return bodySize((TLAPNSPushTypeRegular) value);
        }

        @Override
        public final void encode(Writer writer, Object value) {
            writeBody(writer, (TLAPNSPushTypeRegular) value);
        }

        @Override
        public final Object decode(Reader reader) {
            return readBody(reader);
        }

        public TLAPNSPushTypeRegular readBody(Reader reader) {
            // No field follows, so nothing is taken from the reader.
            return new TLAPNSPushTypeRegular();
        }

        public void writeBody(Writer writer, TLAPNSPushTypeRegular value) {
            // This is called with the body size, which is 0, and nothing else is written.
            ensureCapacity(writer, bodySize(value));
        }

        public int bodySize(TLAPNSPushTypeRegular value) {
            return 0;
        }
    }
}
