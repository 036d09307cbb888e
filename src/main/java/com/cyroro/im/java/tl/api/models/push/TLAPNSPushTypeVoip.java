/*
 * Model with no fields and an empty body. BareCodec consumes no input, writes no bytes and
 * measures 0. BoxedCodec pairs that empty body with the id 106701410, and write and size select
 * between the two codecs from the boxed flag.
 */
package com.cyroro.im.java.tl.api.models.push;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLAPNSPushTypeVoip extends TLAPNSPushType {
    /**
     * Creates a new type instance.
     */
    public TLAPNSPushTypeVoip() {
    }

    /**
     * Returns a constant hash-code of a type, not equal to hash-codes of other models.
     */
    @Override
    public final int bareSize() {
        // The same id is given to BoxedCodec and used as this class's key in the TLAPNSPushType
        // map, so keep them equal.
        return 106701410;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        // With boxed set, BoxedCodec writes the id; otherwise the empty body adds nothing to the
        // writer.
        if (boxed) {
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.writeBody(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        // For example, size(false) is always 0, while size(true) is whatever BoxedCodec reports
        // for the id.
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.bodySize(this);
    }

    /**
     * Returns a stringified representation of this object
     */
    @Override
    public String toString() {
        return "TLAPNSPushTypeVoip{" +
                hashCode() +
                "}[#065c2262]";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLAPNSPushTypeVoip> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(106701410, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public final int size(Object value) {
            return bodySize((TLAPNSPushTypeVoip) value);
        }

        @Override
        public final void encode(Writer writer, Object value) {
            writeBody(writer, (TLAPNSPushTypeVoip) value);
        }

        @Override
        public final Object decode(Reader reader) {
            return readBody(reader);
        }

        public TLAPNSPushTypeVoip readBody(Reader reader) {
            // No bytes are consumed; every decode produces a fresh empty instance.
            return new TLAPNSPushTypeVoip();
        }

        public void writeBody(Writer writer, TLAPNSPushTypeVoip value) {
            // The capacity request is for a body of 0 bytes, and no field writes follow it.
            ensureCapacity(writer, bodySize(value));
        }

        public int bodySize(TLAPNSPushTypeVoip value) {
            return 0;
        }
    }
}
