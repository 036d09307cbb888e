/*
 * Model with no fields and an empty bare body. BareCodec reads and writes nothing and reports size
 * 0. BoxedCodec combines that body with the id 797180559, and write and size use one flag to
 * choose between boxed and bare.
 */
package com.cyroro.im.java.tl.api.models.push;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLAPNSTopicAppStore extends TLAPNSTopic {
    /**
     * Creates a new type instance.
     */
    public TLAPNSTopicAppStore() {
    }

    /**
     * Returns a constant hash-code of a type, not equal to hash-codes of other models.
     */
    @Override
    public final int bareSize() {
        // This is the id given to BoxedCodec and the key under which TLAPNSTopic maps this class;
        // it must stay the same in all three places.
        return 797180559;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        // The boxed branch writes through BoxedCodec, while the bare branch has an empty body and
        // adds nothing.
        if (boxed) {
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.writeBody(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        // The bare result is always 0, and the boxed result is delegated to BoxedCodec.
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.bodySize(this);
    }

    /**
     * Returns a stringified representation of this object
     */
    @Override
    public String toString() {
        return "TLAPNSTopicAppStore{" +
                hashCode() +
                "}[#2f84028f]";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLAPNSTopicAppStore> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(797180559, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public final int size(Object value) {
            return bodySize((TLAPNSTopicAppStore) value);
        }

        @Override
        public final void encode(Writer writer, Object value) {
            writeBody(writer, (TLAPNSTopicAppStore) value);
        }

        @Override
        public final Object decode(Reader reader) {
            return readBody(reader);
        }

        public TLAPNSTopicAppStore readBody(Reader reader) {
            // No field is read, so the reader's position does not move.
            return new TLAPNSTopicAppStore();
        }

        public void writeBody(Writer writer, TLAPNSTopicAppStore value) {
            // The requested capacity is bodySize, which is 0, and nothing follows.
            ensureCapacity(writer, bodySize(value));
        }

        public int bodySize(TLAPNSTopicAppStore value) {
            return 0;
        }
    }
}
