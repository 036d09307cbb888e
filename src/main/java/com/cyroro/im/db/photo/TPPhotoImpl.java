/*
 * Stored photo with content, serialized as a fixed-order record: header, revision, then rid,
 * access hash and date as three longs (the date in epoch milliseconds), the caption through
 * ByteBufferUtil, the encoded geo point and thumb, a four-byte count, then each photo size's
 * encoding. The builder constructor requires all seven values non-null, and the buffer constructor
 * reads the fields in the same order encodeObject writes them, handing nested records to the geo
 * point and photo size codecs. size() precomputes the exact byte count so encodeObject can
 * allocate once and then verify that the writes filled the buffer.
 */
package com.cyroro.im.db.photo;

import com.cyroro.im.db.location.TPGeoPoint;
import com.cyroro.im.db.location.TPGeoPointCodec;
import com.cyroro.im.db.peer.TPDecodingException;
import com.cyroro.im.db.peer.TPEncodingException;
import com.cyroro.im.db.util.ByteBufferUtil;
import com.cyroro.im.model.location.GeoPoint;
import com.cyroro.im.model.photo.PhotoImpl;
import com.cyroro.im.model.photo.PhotoSize;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import lombok.SneakyThrows;

public class TPPhotoImpl extends TPPhoto implements PhotoImpl {

    public static final String TAG = TPPhotoImpl.class.getSimpleName();

    public static final short HEADER = (short) 0x2a0f;
    private static final short REVISION = 1;

    private Long rid;
    private Long accessHash;
    private Date date;
    private String caption;
    private TPGeoPoint geoPoint;
    private TPPhotoSize thumb;
    private List<PhotoSize> photoSizes;

    /**
     * Rejects any null field with IllegalArgumentException naming the first one missing, so
     * encodeObject can unbox and dereference every field without null checks. An empty photoSizes
     * list is accepted, and the list is stored as passed, not copied, so later changes the caller
     * makes to it show up here.
     */
    public TPPhotoImpl(Builder builder) {
        if (builder.rid == null) {
            throw new IllegalArgumentException("rid must not be null");
        }
        if (builder.accessHash == null) {
            throw new IllegalArgumentException("access_hash must not be null");
        }
        if (builder.date == null) {
            throw new IllegalArgumentException("date must not be null");
        }
        if (builder.caption == null) {
            throw new IllegalArgumentException("caption must not be null");
        }
        if (builder.geoPoint == null) {
            throw new IllegalArgumentException("geo_point must not be null");
        }
        if (builder.thumb == null) {
            throw new IllegalArgumentException("thumb must not be null");
        }
        if (builder.photoSizes == null) {
            throw new IllegalArgumentException("photo_sizes must not be null");
        }

        this.rid = builder.rid;
        this.accessHash = builder.accessHash;
        this.date = builder.date;
        this.caption = builder.caption;
        this.geoPoint = builder.geoPoint;
        this.thumb = builder.thumb;
        this.photoSizes = builder.photoSizes;
    }

    /**
     * Reads one record starting at the buffer's current position and leaves the position just past
     * it, so records can be read back to back. Any failure other than a bad header or revision,
     * such as buffer underflow or a negative stored count, is wrapped in TPDecodingException.
     */
    @SneakyThrows
    public TPPhotoImpl(ByteBuffer buffer) {
        try {
            short header = buffer.getShort();
            if (header != HEADER) {
                throw new TPDecodingException(
                        String.format(Locale.ENGLISH, "[%s] Invalid header, expected: %d, actual: %d", TAG, HEADER,
                                      header));
            }

            short revision = buffer.getShort();
            if (revision != REVISION) {
                throw new TPDecodingException(
                        String.format(Locale.ENGLISH, "[%s] Invalid revision, expected: %d, actual: %d", TAG, REVISION,
                                      revision));
            }

            this.rid = buffer.getLong();
            this.accessHash = buffer.getLong();
            this.date = new Date(buffer.getLong());
            this.caption = ByteBufferUtil.getString(buffer);
            this.geoPoint = TPGeoPointCodec.instance.decode(buffer);
            this.thumb = TPPhotoSizeCodec.instance.decode(buffer);
            int photoSizesLen = buffer.getInt();
            // The stored count sizes the list up front; each element is decoded with the photo
            // size codec, so its variant is picked by its own header.
            photoSizes = new ArrayList<>(photoSizesLen);
            for (int i = 0; i < photoSizesLen; i++) {
                photoSizes.add(TPPhotoSizeCodec.instance.decode(buffer));
            }
        } catch (TPDecodingException e) {
            throw e;
        } catch (Throwable e) {
            throw new TPDecodingException(e);
        }
    }

    /**
     * The fixed part is 2+2+8+8+8 = 28 bytes, then four length bytes before the caption, the
     * nested record sizes, and four bytes for the count. For example, caption "hi", a 10-byte geo
     * point, a 12-byte thumb and one 8-byte size give 28+6+10+12+4+8 = 68.
     */
    private int size(int captionLength, int geoPointLength, int thumbLength, int photoSizesLen) {
        return 2 + 2 + 8 + 8 + 8 +
                (4 + captionLength) +
                geoPointLength +
                thumbLength +
                4 +
                photoSizesLen;
    }

    public int size() {
        // The caption length comes from getBytes() in the platform default charset; it has to
        // match what ByteBufferUtil.putString writes, or encoding fails.
        return size(caption.getBytes().length, geoPoint.size(), thumb.size(), calcPhotoSizesDataLen());
    }

    @Override
    @SneakyThrows
    public byte[] encodeObject() {
        try {
            // Computing size inside the try means a photo size that is not a TPPhotoSize fails
            // here with ClassCastException, which is wrapped in TPEncodingException like any other
            // unexpected error.
            int size = size();
            ByteBuffer buffer = ByteBuffer.allocate(size);
            buffer.putShort(HEADER);
            buffer.putShort(REVISION);
            buffer.putLong(rid);
            buffer.putLong(accessHash);
            buffer.putLong(date.getTime());
            ByteBufferUtil.putString(buffer, caption);
            buffer.put(geoPoint.encodeObject());
            buffer.put(thumb.encodeObject());
            buffer.putInt(photoSizes.size());
            for (PhotoSize photoSize : photoSizes) {
                // Elements must be TPPhotoSize instances, since only they can encode themselves.
                buffer.put(((TPPhotoSize) photoSize).encodeObject());
            }
            // A mismatch means size() and the writes above disagree; without this check the array
            // would be returned with trailing bytes unwritten.
            if (buffer.position() != size) {
                throw new TPEncodingException(String.format(Locale.ENGLISH,
                                                            "[%s] Invalid size, expected: %d, actual: %d", TAG, size, buffer.position()
                ));
            }
            return buffer.array();
        } catch (TPEncodingException e) {
            throw e;
        } catch (Throwable e) {
            throw new TPEncodingException(e);
        }
    }

    public Long getRid() {
        return rid;
    }

    public Long getAccessHash() {
        return accessHash;
    }

    public Date getDate() {
        return date;
    }

    public String getCaption() {
        return caption;
    }

    /**
     * Typed accessor for the stored geo point; getGeoPoint returns the same object through the
     * model interface.
     */
    public TPGeoPoint getTpGeoPoint() {
        return geoPoint;
    }

    @Override
    public GeoPoint getGeoPoint() {
        return getTpGeoPoint();
    }

    @Override
    public TPPhotoSize getThumb() {
        return thumb;
    }

    @Override
    public List<PhotoSize> getPhotoSizes() {
        return photoSizes;
    }

    @Override
    public String toString() {
        return "TPPhotoImpl{" +
                "rid=" + rid +
                ", accessHash=" + accessHash +
                ", date=" + date +
                ", caption='" + caption + '\'' +
                ", geoPoint=" + geoPoint +
                ", thumb=" + thumb +
                ", photoSizes=" + photoSizes +
                '}';
    }

    /**
     * Compares all seven fields null-safely; photoSizes uses List.equals, so order and each
     * element's equals matter.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TPPhotoImpl)) {
            return false;
        }

        TPPhotoImpl that = (TPPhotoImpl) o;

        if (rid != null ? !rid.equals(that.rid) : that.rid != null) {
            return false;
        }
        if (accessHash != null ? !accessHash.equals(that.accessHash) : that.accessHash != null) {
            return false;
        }
        if (date != null ? !date.equals(that.date) : that.date != null) {
            return false;
        }
        if (caption != null ? !caption.equals(that.caption) : that.caption != null) {
            return false;
        }
        if (geoPoint != null ? !geoPoint.equals(that.geoPoint) : that.geoPoint != null) {
            return false;
        }
        if (thumb != null ? !thumb.equals(that.thumb) : that.thumb != null) {
            return false;
        }
        return !(photoSizes != null ? !photoSizes.equals(that.photoSizes) : that.photoSizes != null);

    }

    /**
     * Combines the same seven fields as equals with the usual multiply-by-31 scheme, so equal
     * photos hash alike.
     */
    @Override
    public int hashCode() {
        int result = rid != null ? rid.hashCode() : 0;
        result = 31 * result + (accessHash != null ? accessHash.hashCode() : 0);
        result = 31 * result + (date != null ? date.hashCode() : 0);
        result = 31 * result + (caption != null ? caption.hashCode() : 0);
        result = 31 * result + (geoPoint != null ? geoPoint.hashCode() : 0);
        result = 31 * result + (thumb != null ? thumb.hashCode() : 0);
        result = 31 * result + (photoSizes != null ? photoSizes.hashCode() : 0);
        return result;
    }

    /**
     * Sums the encoded size of each photo size; an empty list gives 0, leaving just the count's
     * four bytes.
     */
    private int calcPhotoSizesDataLen() {
        int res = 0;
        for (PhotoSize photoSize : photoSizes) {
            res += ((TPPhotoSize) photoSize).size();
        }
        return res;
    }

    /**
     * Fluent setters only store values; nothing is checked until build(), which passes this
     * builder to the validating constructor.
     */
    public static class Builder {

        private Long rid;
        private Long accessHash;
        private Date date;
        private String caption;
        private TPGeoPoint geoPoint;
        private TPPhotoSize thumb;
        private List<PhotoSize> photoSizes;

        public Builder setRid(Long rid) {
            this.rid = rid;
            return this;
        }

        public Builder setAccessHash(Long accessHash) {
            this.accessHash = accessHash;
            return this;
        }

        public Builder setDate(Date date) {
            this.date = date;
            return this;
        }

        public Builder setCaption(String caption) {
            this.caption = caption;
            return this;
        }

        public Builder setGeoPoint(TPGeoPoint geoPoint) {
            this.geoPoint = geoPoint;
            return this;
        }

        public Builder setThumb(TPPhotoSize thumb) {
            this.thumb = thumb;
            return this;
        }

        public Builder setPhotoSizes(List<PhotoSize> photoSizes) {
            this.photoSizes = photoSizes;
            return this;
        }

        public TPPhotoImpl build() {
            return new TPPhotoImpl(this);
        }
    }
}
