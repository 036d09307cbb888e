/*
 * Model with no fields whose bare form is empty. BareCodec creates a new instance without reading,
 * writes nothing and measures 0. BoxedCodec attaches the id -1745141848 to that empty body, and
 * write and size both branch on the boxed flag.
 */
package com.cyroro.im.java.tl.api.models.push;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLAPNSTopicBeta extends TLAPNSTopic {
    /**
     * Creates a new type instance.
     */
    public TLAPNSTopicBeta() {
    }

    /**
     * Returns a constant hash-code of a type, not equal to hash-codes of other models.
     */
    @Override
    public final int bareSize() {
        // This matches the BoxedCodec id and this class's key in the TLAPNSTopic map, so changing
        // one means changing all three.
        return -1745141848;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        // When boxed, BoxedCodec does the writing; when bare, there is nothing to emit.
        if (boxed) {
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.writeBody(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        // This mirrors write: the bare size is 0, and the boxed size comes from BoxedCodec.
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.bodySize(this);
    }

    /**
     * Returns a stringified representation of this object
     */
    @Override
    public String toString() {
        return "TLAPNSTopicBeta{" +
                hashCode() +
                "}[#97fb3fa8]";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLAPNSTopicBeta> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(-1745141848, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public final int size(Object value) {
            return bodySize((TLAPNSTopicBeta) value);
        }

        @Override
        public final void encode(Writer writer, Object value) {
            writeBody(writer, (TLAPNSTopicBeta) value);
        }

        @Override
        public final Object decode(Reader reader) {
            return readBody(reader);
        }

        public TLAPNSTopicBeta readBody(Reader reader) {
            // The body holds no fields, so the reader is left untouched.
            return new TLAPNSTopicBeta();
        }

        public void writeBody(Writer writer, TLAPNSTopicBeta value) {
            // This asks for 0 bytes of capacity, and no further writes follow.
            ensureCapacity(writer, bodySize(value));
        }

        public int bodySize(TLAPNSTopicBeta value) {
            return 0;
        }
    }
}
