/*
 * Models the TLInputRole variant keyed by -1594330561, which carries no data, so every instance is
 * interchangeable on the wire. The boxed flag on write and size picks between BoxedCodec, which
 * pairs that key with BareCodec, and BareCodec directly. The bare path reserves zero bytes when
 * writing and consumes nothing when reading.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLInputRoleCreator extends TLInputRole {
    public TLInputRoleCreator() {
    }

    @Override
    public final int bareSize() {
        // Not a length: this is the key also given to BoxedCodec's constructor, and the two must
        // stay equal.
        return -1594330561;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.write(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeSize(this);
    }

    @Override
    public String toString() {
        return "TLInputRoleCreator" +
                "{" +
                hashCode() +
                "}" +
                "[#a0f8723f]";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLInputRoleCreator> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            // Accessing BareCodec.INSTANCE forces that nested class to initialize, so its instance
            // exists before this super call uses it.
            super(-1594330561, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE;

        static {
            INSTANCE = new BareCodec();
        }

        public TLInputRoleCreator read(Reader source) {
            // No bytes are taken from source, so the reader stays where it was after decoding this
            // variant.
            TLInputRoleCreator ___model = new TLInputRoleCreator();
            return ___model;
        }

        public void write(Writer dest, TLInputRoleCreator model) {
            // computeSize returns 0, so this reservation is empty and nothing else is written.
            ensureCapacity(dest, computeSize(model));
        }

        public int computeSize(TLInputRoleCreator model) {
            return 0;
        }

        @Override
        public int size(Object o) {
            return computeSize((TLInputRoleCreator) o);
        }

        @Override
        public void encode(Writer dest, Object o) {
            write(dest, (TLInputRoleCreator) o);
        }

        @Override
        public Object decode(Reader source) {
            return read(source);
        }
    }
}
