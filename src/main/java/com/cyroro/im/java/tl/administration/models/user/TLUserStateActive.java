/*
 * The user state variant that carries no data. Its BareCodec reads and writes nothing and sizes
 * the body at 0. Any encoded form it has comes from the boxed codecs, which key it by the constant
 * bareSize returns.
 */
package com.cyroro.im.java.tl.administration.models.user;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLUserStateActive extends TLUserState {

    public TLUserStateActive() {

    }

    @Override
    public final int bareSize() {
        // toString prints this as d76e68e7, since Integer.toHexString treats the negative int as
        // unsigned; the same value keys this class in TLUserState's codec map.
        return -680630041;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.writeTo(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        // Bare size is always 0; the boxed size depends only on BoxedCodec.
        return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.sizeOf(this);
    }

    @Override
    public String toString() {
        StringBuilder o = new StringBuilder();
        o.append("TLUserStateActive{")
                .append(hashCode())
                .append("}[")
                .append("#")
                .append(Integer.toHexString(bareSize()))
                .append("]");
        return o.toString();
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLUserStateActive> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(-680630041, BareCodec.instance);
        }

    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object o) {
            return sizeOf((TLUserStateActive) o);
        }

        @Override
        public void encode(Writer w, Object o) {
            writeTo(w, (TLUserStateActive) o);
        }

        @Override
        public Object decode(Reader r) {
            return readFrom(r);
        }

        public TLUserStateActive readFrom(Reader reader) {
            // Consumes no bytes from the reader; each decode returns a new empty instance.
            return new TLUserStateActive(
            );
        }

        public void writeTo(Writer writer, TLUserStateActive object) {
            // sizeOf is 0, so this asks ensureCapacity for zero bytes and then writes nothing.
            ensureCapacity(writer, sizeOf(object));
        }

        public int sizeOf(TLUserStateActive object) {
            return 0;
        }

    }

}
