/*
 * Represents the input-user variant that carries no id or hash, so its bare encoding is empty. It
 * is one of the two codecs in TLInputUser's map, under key 220499092, the same constant bareSize
 * returns and BoxedCodec is built with. Bare writes reserve zero bytes and bare reads consume
 * nothing.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLInputUserSelf extends TLInputUser {
    public TLInputUserSelf() {
    }

    @Override
    public final int bareSize() {
        // A constant key, not a size; keep it equal to the TLInputUser map entry and to the
        // BoxedCodec argument.
        return 220499092;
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
        return "TLInputUserSelf" +
                "{" +
                hashCode() +
                "}" +
                "[#0d248c94]";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLInputUserSelf> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            // BareCodec initializes on first access here, so the base class receives a ready bare
            // codec.
            super(220499092, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE;

        static {
            INSTANCE = new BareCodec();
        }

        public TLInputUserSelf read(Reader source) {
            // Nothing is read from source, so the reader position is unchanged after decoding this
            // variant.
            TLInputUserSelf ___model = new TLInputUserSelf();
            return ___model;
        }

        public void write(Writer dest, TLInputUserSelf model) {
            // computeSize is 0, so this reserves nothing and writes no bytes.
            ensureCapacity(dest, computeSize(model));
        }

        public int computeSize(TLInputUserSelf model) {
            return 0;
        }

        @Override
        public int size(Object o) {
            return computeSize((TLInputUserSelf) o);
        }

        @Override
        public void encode(Writer dest, Object o) {
            write(dest, (TLInputUserSelf) o);
        }

        @Override
        public Object decode(Reader source) {
            return read(source);
        }
    }
}
