/*
 * Represents a request carrying an input photo and a crop, and turns it to and from bytes through
 * two nested codecs. The outer write and size choose between two paths. The boxed path goes
 * through BoxedCodec, which is built on the shared BareCodec. The bare path handles just the two
 * fields. BareCodec reads, writes and sizes photo then crop, each through its own boxed codec, so
 * those three methods must keep the same field order.
 */
package com.cyroro.im.java.tl.api.requests.photos;

import com.cyroro.im.java.tl.api.models.TLInputPhoto;
import com.cyroro.im.java.tl.api.models.TLInputPhotoCrop;
import com.cyroro.im.java.tl.api.models.TLOrganizationRequest;
import com.cyroro.im.java.tl.api.models.TLPhoto;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

public final class TLEditProfilePhoto extends TLTypeCommon implements TLOrganizationRequest, TLCall<TLPhoto> {
    /**
     * Codec for the TLPhoto type this call declares as its result through TLCall<TLPhoto>.
     */
    public static final TLPhoto.BoxedCodec photoCodec = TLPhoto.BoxedCodec.instance;

    private TLInputPhoto photo;

    private TLInputPhotoCrop crop;

    /**
     * Leaves photo and crop null; with no setters, only the two-argument constructor or decoding
     * fills them.
     */
    public TLEditProfilePhoto() {
    }

    public TLEditProfilePhoto(TLInputPhoto photo, TLInputPhotoCrop crop) {
        this.photo = photo;
        this.crop = crop;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.writeEditProfilePhoto(writer, this);
        }
    }

    @Override
    public final int bareSize() {
        // Returns the same fixed constant that BoxedCodec passes to its base constructor, not a
        // sum of field sizes.
        return -1527773672;
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.sizeEditProfilePhoto(this);
    }

    @Override
    public String toString() {
        // Calls toString on both fields directly, so an instance made by the no-argument
        // constructor throws NullPointerException here.
        return "TLEditProfilePhoto{" + hashCode() + "}[#a4f00618]" + "(photo: " + photo.toString() + ", crop: " + crop.toString() + ")";

    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLEditProfilePhoto> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(-1527773672, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object value) {
            return sizeEditProfilePhoto((TLEditProfilePhoto) value);
        }

        @Override
        public void encode(Writer writer, Object value) throws EncodingException {
            writeEditProfilePhoto(writer, (TLEditProfilePhoto) value);
        }

        @Override
        public Object decode(Reader reader) {
            return readEditProfilePhoto(reader);
        }

        public TLEditProfilePhoto readEditProfilePhoto(Reader reader) {
            return new TLEditProfilePhoto(TLInputPhoto.BoxedCodec.instance.decode(reader), TLInputPhotoCrop.BoxedCodec.instance.decode(reader));
        }

        public void writeEditProfilePhoto(Writer writer, TLEditProfilePhoto object) throws EncodingException {
            // Reserves the full computed size before any field is written, so sizeEditProfilePhoto
            // must count exactly what the two encode calls below emit.
            ensureCapacity(writer, sizeEditProfilePhoto(object));

            TLInputPhoto.BoxedCodec.instance.encode(writer, object.photo);
            TLInputPhotoCrop.BoxedCodec.instance.encode(writer, object.crop);
        }

        public int sizeEditProfilePhoto(TLEditProfilePhoto object) {
            int size = 0;

            size += TLInputPhoto.BoxedCodec.instance.size(object.photo);
            size += TLInputPhotoCrop.BoxedCodec.instance.size(object.crop);

            return size;
        }
    }
}
