/*
 * Encodes and decodes a request that carries an input photo and a crop, with TPLVoidz as its reply
 * type. Unlike the plain-field requests, both fields are nested objects. Each is written, sized
 * and read through its own type's boxed codec, so the stream holds each one in boxed form. The
 * outer write and size pick this class's BareCodec or BoxedCodec by the boxed flag. BoxedCodec
 * wraps the bare codec under the constant that bareSize returns.
 */
package com.cyroro.im.java.tl.administration.requests;

import com.cyroro.im.java.tl.api.models.TLInputPhoto;
import com.cyroro.im.java.tl.api.models.TLInputPhotoCrop;
import com.cyroro.im.java.tl.api.models.TLOrganizationRequest;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;

/**
 * Request from client to administration to edit organization photo.
 */
public final class TLEditOrganizationPhoto extends TLTypeCommon implements TLOrganizationRequest, TLCall<TPLVoidz> {

    /**
     * Codec for the TPLVoidz reply declared by TLCall.
     */
    public static final TPLVoidz.BoxedCodec boxedCodec = TPLVoidz.BoxedCodec.instance;
    private TLInputPhoto photo;
    private TLInputPhotoCrop crop;

    /**
     * Leaves photo and crop null. toString calls toString on both, so they must be set before it
     * is used.
     */
    public TLEditOrganizationPhoto() {
    }

    public TLEditOrganizationPhoto(
            TLInputPhoto photo, TLInputPhotoCrop crop) {
        this.photo = photo;
        this.crop = crop;
    }

    @Override
    public final int bareSize() {
        // Kept equal to the constant passed to BoxedCodec's superclass below.
        return 215687271;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            TLEditOrganizationPhoto.BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.write(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        // Boxed size goes through BoxedCodec. Bare size is the sum of the two nested boxed sizes
        // from sizeOf.
        return boxed ? TLEditOrganizationPhoto.BoxedCodec.instance.size(this) : BareCodec.instance.sizeOf(this);
    }

    @Override
    public String toString() {
        return "TLEditOrganizationPhoto{" + hashCode() + "}[#0cdb2067]" +
                "(photo: " + photo.toString() +
                ", crop: " + crop.toString() + ")";
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final TLEditOrganizationPhoto.BareCodec instance = new TLEditOrganizationPhoto.BareCodec();

        @Override
        public int size(Object value) {
            return sizeOf((TLEditOrganizationPhoto) value);
        }

        @Override
        public void encode(Writer writer, Object value) throws EncodingException {
            // encode and write declare EncodingException, which can propagate from the nested
            // boxed encoders.
            write(writer, (TLEditOrganizationPhoto) value);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }

        public TLEditOrganizationPhoto read(Reader reader) {

            // decode returns Object, so each result is cast. If the stream yields another type
            // there, the cast throws ClassCastException. Photo is read before crop, the same order
            // write uses.
            final TLInputPhoto _photo = (TLInputPhoto) TLInputPhoto.BoxedCodec.instance.decode(reader);
            final TLInputPhotoCrop _crop = (TLInputPhotoCrop) TLInputPhotoCrop.BoxedCodec.instance.decode(reader);

            return new TLEditOrganizationPhoto(
                    _photo, _crop);
        }

        public void write(Writer writer, TLEditOrganizationPhoto value) throws EncodingException {
            // Requests room for the full bare body before either nested object is encoded.
            ensureCapacity(writer, sizeOf(value));

            TLInputPhoto.BoxedCodec.instance.encode(writer, value.photo);
            TLInputPhotoCrop.BoxedCodec.instance.encode(writer, value.crop);
        }

        public int sizeOf(TLEditOrganizationPhoto value) {
            int __r = 0;

            // These are boxed sizes, matching the boxed encode calls in write. A bare size here
            // would undercount the bytes actually emitted.
            __r += TLInputPhoto.BoxedCodec.instance.size(value.photo);
            __r += TLInputPhotoCrop.BoxedCodec.instance.size(value.crop);

            return __r;
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLEditOrganizationPhoto> {

        public static final TLEditOrganizationPhoto.BoxedCodec instance = new TLEditOrganizationPhoto.BoxedCodec();

        public BoxedCodec() {
            super(215687271, BareCodec.instance);
        }
    }
}
