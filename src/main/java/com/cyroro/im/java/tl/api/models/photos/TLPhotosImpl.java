/*
 * Model holding one list of photos. BareCodec reads, writes and measures that list through
 * GenericCodec.photoVector. BoxedCodec wraps the bare codec under the id -1202487281. write and
 * size both choose the boxed or the bare path from the same flag, so the size they measure is the
 * size they write.
 */
package com.cyroro.im.java.tl.api.models.photos;

import com.cyroro.im.java.tl.api.GenericCodec;
import com.cyroro.im.java.tl.api.models.TLPhoto;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

public final class TLPhotosImpl extends TLPhotos {
    /**
     * The no-argument constructor leaves this null; the other constructor stores the given list
     * reference as it is.
     */
    private List<TLPhoto> photos;

    /**
     * Creates a new type instance.
     */
    public TLPhotosImpl() {
    }

    /**
     * Creates a new type instance with fields initialized from specified values.
     */
    public TLPhotosImpl(List<TLPhoto> photos) {
        this.photos = photos;
    }

    /**
     * Returns a constant hash-code of a type, not equal to hash-codes of other models.
     */
    @Override
    public final int bareSize() {
        // This is the same constant as the BoxedCodec id and this class's key in the TLPhotos map,
        // so all three must be kept equal.
        return -1202487281;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        // Boxed output goes through BoxedCodec, which carries this class's id. Bare output writes
        // only the photo vector.
        if (boxed) {
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.writeBody(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        // This mirrors write, so a size taken with a given flag matches what write emits with that
        // flag.
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.bodySize(this);
    }

    /**
     * Returns a stringified representation of this object
     */
    @Override
    public String toString() {
        return "TLPhotosImpl{" +
                hashCode() +
                "}[#b853800f]" +
                "(photos: " +
                Formatters.formatVector(photos) +
                ')';
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLPhotosImpl> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(-1202487281, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public final int size(Object value) {
            return bodySize((TLPhotosImpl) value);
        }

        @Override
        public final void encode(Writer writer, Object value) throws EncodingException {
            writeBody(writer, (TLPhotosImpl) value);
        }

        @Override
        public final Object decode(Reader reader) {
            return readBody(reader);
        }

        /**
         * Reads the single field, one photo vector, and wraps it in a new instance.
         */
        public TLPhotosImpl readBody(Reader reader) {
            final List<TLPhoto> photos;
            photos = GenericCodec.photoVector.decode(reader);
            return new TLPhotosImpl(photos);
        }

        public void writeBody(Writer writer, TLPhotosImpl value) throws EncodingException {
            // Capacity is requested for the whole body before the vector is written.
            ensureCapacity(writer, bodySize(value));
            GenericCodec.photoVector.encode(writer, value.photos);
        }

        public int bodySize(TLPhotosImpl value) {
            // The body is only the photo vector, so its encoded size is the whole body size.
            return GenericCodec.photoVector.size(value.photos);
        }
    }
}
