/*
 * Represents a user status that carries no fields, so its bare wire form is empty. Only the boxed
 * path, through the base BoxedCodec built from the constant 1291551508 and the bare codec, can add
 * anything to the stream. write and size dispatch to the singleton codecs in the same way as the
 * other models in this package.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLUserStatusRecently extends TLUserStatus {
    public TLUserStatusRecently() {
    }

    @Override
    public final int bareSize() {
        // Same constant that BoxedCodec hands to its base constructor.
        return 1291551508;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.boxed.encode(writer, this);
        } else {
            BareCodec.bare.encode(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.boxed.size(this) : BareCodec.bare.computeSize(this);
    }

    @Override
    public String toString() {
        return "TLUserStatusRecently" +
                "{" + hashCode() + "}" +
                "[#4cfb8314]";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLUserStatusRecently> {
        public static final TLUserStatusRecently.BoxedCodec boxed = new TLUserStatusRecently.BoxedCodec();

        public BoxedCodec() {
            super(1291551508, TLUserStatusRecently.BareCodec.bare);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final TLUserStatusRecently.BareCodec bare = new TLUserStatusRecently.BareCodec();

        @Override
        public final int size(Object value) {
            return computeSize((TLUserStatusRecently) value);
        }

        @Override
        public final void encode(Writer writer, Object value) {
            encode(writer, (TLUserStatusRecently) value);
        }

        @Override
        public final Object decode(Reader reader) {
            return read(reader);
        }

        public final TLUserStatusRecently read(Reader reader) {
            // Consumes nothing from the reader and returns a new instance on each decode, not a
            // shared one.
            return new TLUserStatusRecently();
        }

        public final void encode(Writer writer, TLUserStatusRecently value) {
            // ensureCapacity is called with 0 and no bytes follow, which keeps encode consistent
            // with computeSize and read.
            ensureCapacity(writer, computeSize(value));
        }

        public final int computeSize(TLUserStatusRecently value) {
            // Zero because the type has no fields, so size(false) returns 0.
            return 0;
        }
    }
}
