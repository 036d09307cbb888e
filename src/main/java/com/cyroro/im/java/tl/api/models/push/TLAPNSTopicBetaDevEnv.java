/*
 * Model with no fields and an empty body. BareCodec reads nothing, writes nothing and reports a
 * size of 0. BoxedCodec wraps that empty body with the id 1483183503, and write and size choose
 * the boxed or bare codec from the same flag so they stay consistent.
 */
package com.cyroro.im.java.tl.api.models.push;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLAPNSTopicBetaDevEnv extends TLAPNSTopic {
    /**
     * Creates a new type instance.
     */
    public TLAPNSTopicBetaDevEnv() {
    }

    /**
     * Returns a constant hash-code of a type, not equal to hash-codes of other models.
     */
    @Override
    public final int bareSize() {
        // This is identical to the BoxedCodec id and this class's key in the TLAPNSTopic map, so
        // keep all three aligned.
        return 1483183503;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        // Output comes only from the boxed branch through BoxedCodec; the bare branch has no
        // fields.
        if (boxed) {
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.writeBody(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        // For example, size(false) gives 0, and size(true) defers to BoxedCodec.
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.bodySize(this);
    }

    /**
     * Returns a stringified representation of this object
     */
    @Override
    public String toString() {
        return "TLAPNSTopicBetaDevEnv{" +
                hashCode() +
                "}[#5867958f]";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLAPNSTopicBetaDevEnv> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(1483183503, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public final int size(Object value) {
            return bodySize((TLAPNSTopicBetaDevEnv) value);
        }

        @Override
        public final void encode(Writer writer, Object value) {
            writeBody(writer, (TLAPNSTopicBetaDevEnv) value);
        }

        @Override
        public final Object decode(Reader reader) {
            return readBody(reader);
        }

        public TLAPNSTopicBetaDevEnv readBody(Reader reader) {
            // No bytes are read, because no field follows in the stream.
            return new TLAPNSTopicBetaDevEnv();
        }

        public void writeBody(Writer writer, TLAPNSTopicBetaDevEnv value) {
            // The capacity requested is the body size, 0, and no field writes follow.
            ensureCapacity(writer, bodySize(value));
        }

        public int bodySize(TLAPNSTopicBetaDevEnv value) {
            return 0;
        }
    }
}
