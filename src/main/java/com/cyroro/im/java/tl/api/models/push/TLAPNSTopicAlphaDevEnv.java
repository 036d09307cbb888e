/*
 * Model with no fields whose body encodes to zero bytes. BareCodec returns a new instance without
 * reading, writes nothing and sizes the body at 0. BoxedCodec tags that empty body with the id
 * 1689070011, and write and size pick the path from the boxed flag.
 */
package com.cyroro.im.java.tl.api.models.push;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLAPNSTopicAlphaDevEnv extends TLAPNSTopic {
    /**
     * Creates a new type instance.
     */
    public TLAPNSTopicAlphaDevEnv() {
    }

    /**
     * Returns a constant hash-code of a type, not equal to hash-codes of other models.
     */
    @Override
    public final int bareSize() {
        // The same value is given to BoxedCodec and used as this class's key in the TLAPNSTopic
        // map, so the three must match.
        return 1689070011;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        // Only the boxed branch produces output, via BoxedCodec; the bare branch has no field to
        // write.
        if (boxed) {
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.writeBody(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        // This agrees with write: size(false) is 0, and size(true) is what BoxedCodec measures.
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.bodySize(this);
    }

    /**
     * Returns a stringified representation of this object
     */
    @Override
    public String toString() {
        return "TLAPNSTopicAlphaDevEnv{" +
                hashCode() +
                "}[#64ad29bb]";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLAPNSTopicAlphaDevEnv> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(1689070011, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public final int size(Object value) {
            return bodySize((TLAPNSTopicAlphaDevEnv) value);
        }

        @Override
        public final void encode(Writer writer, Object value) {
            writeBody(writer, (TLAPNSTopicAlphaDevEnv) value);
        }

        @Override
        public final Object decode(Reader reader) {
            return readBody(reader);
        }

        public TLAPNSTopicAlphaDevEnv readBody(Reader reader) {
            // The reader is not touched, since no field follows in the stream.
            return new TLAPNSTopicAlphaDevEnv();
        }

        public void writeBody(Writer writer, TLAPNSTopicAlphaDevEnv value) {
            // The capacity request covers 0 bytes, and no fields are written after it.
            ensureCapacity(writer, bodySize(value));
        }

        public int bodySize(TLAPNSTopicAlphaDevEnv value) {
            return 0;
        }
    }
}
