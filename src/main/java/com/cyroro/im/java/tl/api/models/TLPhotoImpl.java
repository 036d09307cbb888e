/*
 * Full photo variant with six fields: two longs, an int, a caption string, a geo point and a list
 * of photo sizes. BareCodec reads, writes and sizes these fields in one fixed order: id,
 * accessHash, date, caption, geo, sizes. The geo point goes through TLGeoPoint's BoxedCodec, and
 * the list goes through GenericCodec.photoSizeVector. BoxedCodec pairs the bare codec with the
 * discriminator 0x8a518115, and the instance methods choose between the two codecs by their boxed
 * flag.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.api.GenericCodec;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

public final class TLPhotoImpl extends TLPhoto {
    /**
     * The no-arg constructor leaves every field null until BareCodec.read fills them in the
     * encoding order.
     */
    private Long id;
    private Long accessHash;
    private Integer date;
    private String caption;
    private TLGeoPoint geo;
    /**
     * Holds the list reference as given to the constructor or returned by the vector codec;
     * getSizes returns that same reference.
     */
    private List<TLPhotoSize> sizes;

    public TLPhotoImpl() {

    }

    /**
     * Assigns each argument as is, with no checks; the list is stored by reference, so later
     * changes the caller makes to it are seen here.
     */
    public TLPhotoImpl(Long id, Long accessHash, Integer date, String caption, TLGeoPoint geo, List<TLPhotoSize> sizes) {
        this.id = id;
        this.accessHash = accessHash;
        this.date = date;
        this.caption = caption;
        this.geo = geo;
        this.sizes = sizes;
    }

    /**
     * Returns the discriminator 0x8a518115, the same constant passed to BoxedCodec and used as
     * this variant's key in TLPhoto's map.
     */
    @Override
    public final int bareSize() {
        return 0x8a518115;
    }

    public final Long getId() {
        return id;
    }

    public final Long getAccessHash() {
        return accessHash;
    }

    public final Integer getDate() {
        return date;
    }

    public final String getCaption() {
        return caption;
    }

    public final TLGeoPoint getGeo() {
        return geo;
    }

    public final List<TLPhotoSize> getSizes() {
        return sizes;
    }


    /**
     * The bare path can raise EncodingException from the nested geo and vector encodes, which this
     * method declares and passes on.
     */
    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.write(writer, this);
        }
    }

    /**
     * For the same flag, this must match the bytes write produces; the bare size is the six-field
     * sum from computeSize.
     */
    @Override
    public final int size(boolean boxed) {
        if (boxed) {
            return BoxedCodec.instance.size(this);
        } else {
            return BareCodec.instance.computeSize(this);
        }
    }

    /**
     * Calls toString directly on id, accessHash, date and geo, so these four must be non-null.
     * caption and sizes go through Formatters instead.
     */
    @Override
    public String toString() {
        return "TLPhotoImpl{" + hashCode() + "}[#8a518115](" + "id: " + id.toString() + ", accessHash: " + accessHash.toString() + ", date: " + date.toString() + ", caption: " + Formatters.formatString(caption) + ", geo: " + geo.toString() + ", sizes: " + Formatters.formatVector(sizes) + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLPhotoImpl> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(0x8a518115, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        /**
         * The field order here (id, accessHash, date, caption, geo, sizes) must match write and
         * computeSize exactly; swapping two reads would misread every field after them.
         */
        public TLPhotoImpl read(Reader reader) {
            final TLPhotoImpl result = new TLPhotoImpl();

            final Long id = Int64Codec.INSTANCE.readInt64(reader);
            result.id = id;
            final Long accessHash = Int64Codec.INSTANCE.readInt64(reader);
            result.accessHash = accessHash;
            final Integer date = Int32Codec.INSTANCE.readInt32(reader);
            result.date = date;
            final String caption = StringCodec.instance.readString(reader);
            result.caption = caption;
            // geo is read with TLGeoPoint's BoxedCodec, not a bare codec, so write and computeSize
            // must use the same boxed codec. decode returns Object, hence the cast.
            final TLGeoPoint geo = (TLGeoPoint) TLGeoPoint.BoxedCodec.INSTANCE.decode(reader);
            result.geo = geo;
            // The list is decoded by the shared photoSizeVector codec from GenericCodec, which
            // also encodes and sizes it below.
            final List<TLPhotoSize> sizes = GenericCodec.photoSizeVector.decode(reader);
            result.sizes = sizes;

            return result;
        }

        /**
         * Sizes the whole photo first and reserves that length through ensureCapacity, then writes
         * the six fields in the same order read uses.
         */
        public void write(Writer writer, TLPhotoImpl value) throws EncodingException {
            final int length = computeSize(value);
            ensureCapacity(writer, length);

            final Long id = value.id;
            Int64Codec.INSTANCE.encode(writer, id);
            final Long accessHash = value.accessHash;
            Int64Codec.INSTANCE.encode(writer, accessHash);
            final Integer date = value.date;
            Int32Codec.INSTANCE.encode(writer, date);
            final String caption = value.caption;
            StringCodec.instance.writeString(writer, caption);
            final TLGeoPoint geo = value.geo;
            TLGeoPoint.BoxedCodec.INSTANCE.encode(writer, geo);
            final List<TLPhotoSize> sizes = value.sizes;
            GenericCodec.photoSizeVector.encode(writer, sizes);
        }

        @Override
        public int size(Object value) {
            return computeSize((TLPhotoImpl) value);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }

        @Override
        public void encode(Writer writer, Object object) throws EncodingException {
            write(writer, (TLPhotoImpl) object);
        }

        /**
         * Adds the size of each field in encoding order. For example, with an empty caption and an
         * empty sizes list, the total is two Int64 sizes, one Int32 size, the empty string's size,
         * the geo's boxed size and the empty vector's size.
         */
        public int computeSize(TLPhotoImpl value) {

            int size = 0;

            final Long id = value.id;
            size += Int64Codec.INSTANCE.size(id);
            final Long accessHash = value.accessHash;
            size += Int64Codec.INSTANCE.size(accessHash);
            final Integer date = value.date;
            size += Int32Codec.INSTANCE.size(date);
            final String caption = value.caption;
            size += StringCodec.instance.stringSize(caption);
            final TLGeoPoint geo = value.geo;
            size += TLGeoPoint.BoxedCodec.INSTANCE.size(geo);
            final List<TLPhotoSize> sizes = value.sizes;
            // This last term changes with the number and kind of entries, so the bare size of a
            // photo is not fixed.
            size += GenericCodec.photoSizeVector.size(sizes);

            return size;
        }
    }
}
