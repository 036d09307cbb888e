/*
 * Represents the empty photo choice, a variant with no fields and an empty bare body. Its
 * BareCodec reports size 0, builds a new instance without reading, and writes nothing after a
 * zero-capacity check. On the boxed path, BoxedCodec pairs the constant 1452630680 with that
 * BareCodec, and the same constant is the key the TLInputPhoto registry uses.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

/**
 * An empty photo
 *
 * @see TLInputPhoto
 * @see TLInputPhotoUploaded
 * @see TLInputPhotoImpl
 */
public final class TLInputPhotoEmpty extends TLInputPhoto {
    public TLInputPhotoEmpty() {
    }

    @Override
    public final int bareSize() {
        // Matches the key registered for this BareCodec in the TLInputPhoto registry.
        return 1452630680;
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
        return "TLInputPhotoEmpty" + "{" + hashCode() + "}[#" + Integer.toHexString(bareSize()) + "]";
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final TLInputPhotoEmpty.BareCodec instance = new TLInputPhotoEmpty.BareCodec();

        @Override
        public int size(final Object o) {
            return computeSize((TLInputPhotoEmpty) o);
        }

        @Override
        public void encode(final Writer w, final Object o) {
            write(w, (TLInputPhotoEmpty) o);
        }

        @Override
        public Object decode(final Reader r) {
            return read(r);
        }

        public TLInputPhotoEmpty read(final Reader r) {
            // Consumes no input, because the bare body is zero bytes long.
            return new TLInputPhotoEmpty();
        }

        public void write(final Writer w, final TLInputPhotoEmpty o) {
            // ensureCapacity receives 0 and no field writes follow.
            ensureCapacity(w, computeSize(o));
        }

        public int computeSize(final TLInputPhotoEmpty o) {
            // Zero because there are no fields, so size(false) also returns 0.
            return 0;
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLInputPhotoEmpty> {
        public static final TLInputPhotoEmpty.BoxedCodec instance = new TLInputPhotoEmpty.BoxedCodec();

        public BoxedCodec() {
            super(1452630680, BareCodec.instance);
        }
    }
}
