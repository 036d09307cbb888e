/*
 * Represents the automatic crop choice, a variant with no fields whose bare body is empty. Its
 * BareCodec reports size 0 and reads nothing from the Reader. Its write does nothing but the
 * capacity check. On the boxed path, where BoxedCodec pairs the constant -84683032 with the
 * BareCodec, only what BoxedCodec itself adds is written.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

/**
 * Automatic photo crop
 *
 * @see TLInputPhotoCrop
 * @see TLInputPhotoCropImpl
 */
public final class TLInputPhotoCropAuto extends TLInputPhotoCrop {
    public TLInputPhotoCropAuto() {
    }

    @Override
    public final int bareSize() {
        // Same key under which the TLInputPhotoCrop registry finds this BareCodec.
        return -84683032;
    }

    @Override
    public final void write(final Writer w, final boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.instance.encode(w, this);
        } else {
            BareCodec.instance.write(w, this);
        }
    }

    @Override
    public final int size(final boolean boxed) {
        return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.computeSize(this);
    }

    @Override
    public String toString() {
        // Prints no field list, since the type has no fields.
        return "TLInputPhotoCropAuto" + "{" + hashCode() + "}[#" + Integer.toHexString(bareSize()) + "]";
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final TLInputPhotoCropAuto.BareCodec instance = new TLInputPhotoCropAuto.BareCodec();

        @Override
        public int size(final Object o) {
            return computeSize((TLInputPhotoCropAuto) o);
        }

        @Override
        public void encode(final Writer w, final Object o) {
            write(w, (TLInputPhotoCropAuto) o);
        }

        @Override
        public Object decode(final Reader r) {
            return read(r);
        }

        public TLInputPhotoCropAuto read(final Reader r) {
            // Returns a new instance without touching the reader, because the bare body is zero
            // bytes long.
            return new TLInputPhotoCropAuto();
        }

        public void write(final Writer w, final TLInputPhotoCropAuto o) {
            // ensureCapacity is called with 0 and no field writes follow.
            ensureCapacity(w, computeSize(o));
        }

        public int computeSize(final TLInputPhotoCropAuto o) {
            // Zero because there are no fields, which makes size(false) return 0 as well.
            return 0;
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLInputPhotoCropAuto> {
        public static final TLInputPhotoCropAuto.BoxedCodec instance = new TLInputPhotoCropAuto.BoxedCodec();

        public BoxedCodec() {
            super(-84683032, BareCodec.instance);
        }
    }
}
