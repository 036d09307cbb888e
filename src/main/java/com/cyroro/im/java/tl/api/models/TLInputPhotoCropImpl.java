/*
 * Represents explicit crop settings as three Double values, left, top and width, with their TL
 * encoding. The BareCodec writes cropLeft, cropTop and cropWidth through DoubleCodec in that
 * order, and read builds the object from three doubles taken in the same order. The instance
 * methods write and size either go through BoxedCodec, built from -1048073458 and the BareCodec,
 * or use the bare body alone.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.DoubleCodec;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

/**
 * Photo crop settings
 *
 * @see TLInputPhotoCrop
 * @see TLInputPhotoCropAuto
 */
public final class TLInputPhotoCropImpl extends TLInputPhotoCrop {
    /**
     * The body is positional: the three doubles carry no tags, so reordering fields in write or
     * read changes which value lands where without any error.
     */
    private Double cropLeft;

    private Double cropTop;

    private Double cropWidth;

    public TLInputPhotoCropImpl() {
    }

    public TLInputPhotoCropImpl(final Double cropLeft, final Double cropTop, final Double cropWidth) {
        this.cropLeft = cropLeft;
        this.cropTop = cropTop;
        this.cropWidth = cropWidth;
    }

    @Override
    public final int bareSize() {
        // Key under which the TLInputPhotoCrop registry maps this BareCodec.
        return -1048073458;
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
        // Calls toString on all three fields, so each needs a value before printing.
        return "TLInputPhotoCropImpl" + "{" + hashCode() + "}[#" + Integer.toHexString(bareSize()) + "]" + "(cropLeft: " + cropLeft.toString() + ", cropTop: " + cropTop.toString() + ", cropWidth: " + cropWidth.toString() + ")";
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final TLInputPhotoCropImpl.BareCodec instance = new TLInputPhotoCropImpl.BareCodec();

        @Override
        public int size(final Object o) {
            return computeSize((TLInputPhotoCropImpl) o);
        }

        @Override
        public void encode(final Writer w, final Object o) {
            write(w, (TLInputPhotoCropImpl) o);
        }

        @Override
        public Object decode(final Reader r) {
            return read(r);
        }

        public TLInputPhotoCropImpl read(final Reader r) {
            // Arguments are evaluated left to right, so the first double read becomes cropLeft,
            // the second cropTop and the third cropWidth.
            return new TLInputPhotoCropImpl(DoubleCodec.INSTANCE.readDouble(r), DoubleCodec.INSTANCE.readDouble(r), DoubleCodec.INSTANCE.readDouble(r));
        }

        public void write(final Writer w, final TLInputPhotoCropImpl o) {
            // The combined size of all three doubles is checked before any of them is written.
            ensureCapacity(w, computeSize(o));
            DoubleCodec.INSTANCE.encode(w, o.cropLeft);
            DoubleCodec.INSTANCE.encode(w, o.cropTop);
            DoubleCodec.INSTANCE.encode(w, o.cropWidth);
        }

        public int computeSize(final TLInputPhotoCropImpl o) {
            // One DoubleCodec size per field, summed.
            return DoubleCodec.INSTANCE.size(o.cropLeft) + DoubleCodec.INSTANCE.size(o.cropTop) + DoubleCodec.INSTANCE.size(o.cropWidth);
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLInputPhotoCropImpl> {
        public static final TLInputPhotoCropImpl.BoxedCodec instance = new TLInputPhotoCropImpl.BoxedCodec();

        public BoxedCodec() {
            super(-1048073458, BareCodec.instance);
        }
    }
}
