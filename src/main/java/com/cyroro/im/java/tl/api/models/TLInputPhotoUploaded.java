/*
 * Represents a newly uploaded photo as a file, a caption string and a geo point, and encodes it in
 * TL form. Unlike the scalar fields of the sibling types, file and geoPoint are encoded through
 * those types' own BoxedCodec rather than a bare codec. The caption goes through StringCodec. The
 * body order is file, caption, geoPoint in write, read and computeSize alike. The instance methods
 * write and size choose either BoxedCodec, built with 572869840, or the bare body.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

/**
 * A newly uploaded photo with caption and location
 *
 * @see TLInputPhoto
 * @see TLInputPhotoEmpty
 * @see TLInputPhotoImpl
 */
public final class TLInputPhotoUploaded extends TLInputPhoto {
    /**
     * Encoded and sized through TLInputFile.BoxedCodec as the first part of the body.
     */
    private TLInputFile file;

    private String caption;

    /**
     * Encoded and sized through TLInputGeoPoint.BoxedCodec as the last part of the body.
     */
    private TLInputGeoPoint geoPoint;

    public TLInputPhotoUploaded() {
    }

    public TLInputPhotoUploaded(final TLInputFile file, final String caption, final TLInputGeoPoint geoPoint) {
        this.file = file;
        this.caption = caption;
        this.geoPoint = geoPoint;
    }

    @Override
    public final int bareSize() {
        return 572869840;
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
        // Calls toString on file and geoPoint, so both need values; the caption is formatted by
        // Formatters.formatString instead.
        return "TLInputPhotoUploaded" + "{" + hashCode() + "}[#" + Integer.toHexString(bareSize()) + "]" + "(file: " + file.toString() + ", caption: " + Formatters.formatString(caption) + ", geoPoint: " + geoPoint.toString() + ")";
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final TLInputPhotoUploaded.BareCodec instance = new TLInputPhotoUploaded.BareCodec();

        @Override
        public int size(final Object o) {
            return computeSize((TLInputPhotoUploaded) o);
        }

        @Override
        public void encode(final Writer w, final Object o) throws EncodingException {
            write(w, (TLInputPhotoUploaded) o);
        }

        @Override
        public Object decode(final Reader r) {
            return read(r);
        }

        public TLInputPhotoUploaded read(final Reader r) {
            // Reads the file, then the caption, then the geo point, left to right; the geo point
            // result is cast to TLInputGeoPoint, while the file codec's result is passed as is.
            return new TLInputPhotoUploaded(TLInputFile.BoxedCodec.instance.decode(r), StringCodec.instance.readString(r), (TLInputGeoPoint) TLInputGeoPoint.BoxedCodec.instance.decode(r));
        }

        public void write(final Writer w, final TLInputPhotoUploaded o) throws EncodingException {
            // The full size, covering both nested boxed values and the caption, is checked before
            // the first field is written.
            ensureCapacity(w, computeSize(o));
            TLInputFile.BoxedCodec.instance.encode(w, o.file);
            StringCodec.instance.writeString(w, o.caption);
            TLInputGeoPoint.BoxedCodec.instance.encode(w, o.geoPoint);
        }

        public int computeSize(final TLInputPhotoUploaded o) {
            // Sum of the boxed file size, the caption's string size and the boxed geo point size,
            // in body order.
            return TLInputFile.BoxedCodec.instance.size(o.file) + StringCodec.instance.stringSize(o.caption) + TLInputGeoPoint.BoxedCodec.instance.size(o.geoPoint);
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLInputPhotoUploaded> {
        public static final TLInputPhotoUploaded.BoxedCodec instance = new TLInputPhotoUploaded.BoxedCodec();

        public BoxedCodec() {
            super(572869840, BareCodec.instance);
        }
    }
}
