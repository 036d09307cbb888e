/*
 * Model with no fields whose bare encoding is empty. BareCodec reads nothing, writes nothing and
 * measures 0. BoxedCodec puts the id 463846162 in front of it, and write and size pick boxed or
 * bare from the same flag.
 */
package com.cyroro.im.java.tl.api.models.push;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLAPNSTopicAlpha extends TLAPNSTopic {
    /**
     * Creates a new type instance.
     */
    public TLAPNSTopicAlpha() {
    }

    /**
     * Returns a constant hash-code of a type, not equal to hash-codes of other models.
     */
    @Override
    public final int bareSize() {
        // This equals the BoxedCodec id and this class's key in the TLAPNSTopic map, so all three
        // must be changed together.
        return 463846162;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        // The boxed path goes through BoxedCodec, and the bare path has no fields to write.
        if (boxed) {
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.writeBody(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        // In the bare case the size is the constant 0 from bodySize.
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.bodySize(this);
    }

    /**
     * Returns a stringified representation of this object
     */
    @Override
    public String toString() {
        return "TLAPNSTopicAlpha{" +
                hashCode() +
                "}[#1ba5bb12]";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLAPNSTopicAlpha> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(463846162, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public final int size(Object value) {
            return bodySize((TLAPNSTopicAlpha) value);
        }

        @Override
        public final void encode(Writer writer, Object value) {
            writeBody(writer, (TLAPNSTopicAlpha) value);
        }

        @Override
        public final Object decode(Reader reader) {
            return readBody(reader);
        }

        public TLAPNSTopicAlpha readBody(Reader reader) {
            // Nothing is read from the reader, because the body carries no fields.
            return new TLAPNSTopicAlpha();
        }

        public void writeBody(Writer writer, TLAPNSTopicAlpha value) {
            // The only call is with size 0, so the body adds nothing to the writer.
            ensureCapacity(writer, bodySize(value));
        }

        public int bodySize(TLAPNSTopicAlpha value) {
            return 0;
        }
    }
}
