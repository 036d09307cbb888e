/*
 * Model holding a count and a list of photos, encoded as a 32-bit integer followed by a photo
 * vector. BareCodec reads, writes and measures these two fields in that same order. BoxedCodec
 * wraps the bare codec under the id -2102093529. write and size pick boxed or bare from one flag,
 * so their results agree.
 */
package com.cyroro.im.java.tl.api.models.photos;

import com.cyroro.im.java.tl.api.GenericCodec;
import com.cyroro.im.java.tl.api.models.TLPhoto;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

public final class TLPhotosSlice extends TLPhotos {
    /**
     * The no-argument constructor leaves this null. toString calls count.toString(), so it needs a
     * non-null count.
     */
    private Integer count;

    private List<TLPhoto> photos;

    /**
     * Creates a new type instance.
     */
    public TLPhotosSlice() {
    }

    /**
     * Creates a new type instance with fields initialized from specified values.
     */
    public TLPhotosSlice(Integer count, List<TLPhoto> photos) {
        this.count = count;
        this.photos = photos;
    }

    /**
     * Returns a constant hash-code of a type, not equal to hash-codes of other models.
     */
    @Override
    public final int bareSize() {
        // This equals the BoxedCodec id and the key under which TLPhotos maps this class.
        return -2102093529;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        // Boxed output delegates to BoxedCodec. Bare output is the count followed by the photos,
        // with no id.
        if (boxed) {
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.writeBody(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        // This uses the same codec choice as write, so the measured size and the written size
        // agree.
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.bodySize(this);
    }

    /**
     * Returns a stringified representation of this object
     */
    @Override
    public String toString() {
        return "TLPhotosSlice{" +
                hashCode() +
                "}[#82b49927]" +
                "(count: " +
                count.toString() +
                ", photos: " +
                Formatters.formatVector(photos) +
                ')';
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLPhotosSlice> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(-2102093529, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public final int size(Object value) {
            return bodySize((TLPhotosSlice) value);
        }

        @Override
        public final void encode(Writer writer, Object value) throws EncodingException {
            writeBody(writer, (TLPhotosSlice) value);
        }

        @Override
        public final Object decode(Reader reader) {
            return readBody(reader);
        }

        public TLPhotosSlice readBody(Reader reader) {
            // count is read before photos because writeBody writes them in that order. Changing
            // the order on only one side would misread the stream.
            final Integer count;
            final List<TLPhoto> photos;
            count = Int32Codec.INSTANCE.readInt32(reader);
            photos = GenericCodec.photoVector.decode(reader);
            return new TLPhotosSlice(count, photos);
        }

        public void writeBody(Writer writer, TLPhotosSlice value) throws EncodingException {
            // The full body size, count plus vector, is passed before either field is written.
            ensureCapacity(writer, bodySize(value));
            Int32Codec.INSTANCE.encode(writer, value.count);
            GenericCodec.photoVector.encode(writer, value.photos);
        }

        public int bodySize(TLPhotosSlice value) {
            // This is the sum of both field sizes, so it must list the same fields that writeBody
            // writes.
            return Int32Codec.INSTANCE.size(value.count) + GenericCodec.photoVector.size(value.photos);
        }
    }
}
