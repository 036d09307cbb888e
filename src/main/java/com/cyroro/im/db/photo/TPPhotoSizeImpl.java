/*
 * Immutable photo size record (type string, file location, width, height and size) that
 * round-trips through a fixed binary layout. Instances come either from the Builder, which rejects
 * any missing field, or from a ByteBuffer, which reads the fields in the same order that
 * encodeObject writes them. Both directions start with a short HEADER and REVISION, so a record
 * with the wrong layout fails early with TPDecodingException. size() predicts the encoded length,
 * and encodeObject checks its final buffer position against that prediction before returning.
 */
package com.cyroro.im.db.photo;

import com.cyroro.im.db.action.TPMessageActionChatCreate;
import com.cyroro.im.db.location.TPFileLocation;
import com.cyroro.im.db.peer.TPDecodingException;
import com.cyroro.im.db.peer.TPEncodingException;
import com.cyroro.im.db.util.ByteBufferUtil;
import com.cyroro.im.model.photo.PhotoSizeImpl;

import java.nio.ByteBuffer;
import java.util.Locale;

import lombok.SneakyThrows;

public class TPPhotoSizeImpl extends TPPhotoSize implements PhotoSizeImpl {
    public static final String TAG = TPMessageActionChatCreate.class.getSimpleName();

    /**
     * Written first and checked first on decode; any other leading short rejects the record.
     */
    public static final short HEADER = -22376;
    /**
     * Decoding accepts only this exact revision value.
     */
    public static final short REVISION = 1;

    /**
     * Collects values through chainable setters; build() hands itself to the validating
     * constructor, so any field left unset surfaces there as an IllegalArgumentException.
     */
    public static class Builder {
        private String type;
        private TPFileLocation location;
        private Integer w;
        private Integer h;
        private Integer size;

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public Builder setLocation(TPFileLocation location) {
            this.location = location;
            return this;
        }

        public Builder setW(Integer w) {
            this.w = w;
            return this;
        }

        public Builder setH(Integer h) {
            this.h = h;
            return this;
        }

        public Builder setSize(Integer size) {
            this.size = size;
            return this;
        }

        public TPPhotoSizeImpl build() {
            return new TPPhotoSizeImpl(this);
        }
    }

    private final String type;
    private final TPFileLocation location;
    private final Integer w;
    private final Integer h;
    private final Integer size;

    // header + revision + string length prefix, encoded location, then w, h and size
    private static int size(int typeSize) {
        // For a type of "x" (1 byte) this gives 8 + 24 + 1 + 12 = 45 bytes; the 24 must match what
        // location.encodeObject() writes, or encodeObject fails with TPEncodingException.
        return 8 + 24 + typeSize + 4 + 4 + 4;
    }

    /**
     * Fields are checked in declaration order, so the exception message names the first missing
     * one.
     */
    public TPPhotoSizeImpl(Builder builder) {
        if (builder.type == null) {
            throw new IllegalArgumentException("type must not be null");
        }
        if (builder.location == null) {
            throw new IllegalArgumentException("location must not be null");
        }
        if (builder.w == null) {
            throw new IllegalArgumentException("w must not be null");
        }
        if (builder.h == null) {
            throw new IllegalArgumentException("h must not be null");
        }
        if (builder.size == null) {
            throw new IllegalArgumentException("size must not be null");
        }

        type = builder.type;
        location = builder.location;
        w = builder.w;
        h = builder.h;
        size = builder.size;
    }

    @SneakyThrows
    public TPPhotoSizeImpl(ByteBuffer buffer) {
        try {
            final ByteBuffer byteBuffer = buffer;

            // ByteBuffer reads big-endian unless the caller has changed the buffer's order.
            final short header = byteBuffer.getShort();
            if (header != HEADER) {
                throw new TPDecodingException(
                    String.format(Locale.ENGLISH, "[%s] Invalid header, expected: %d, actual: %d",
                                  TAG, HEADER, header));
            }

            final short revision = byteBuffer.getShort();
            if (revision != REVISION) {
                throw new TPDecodingException(
                    String.format(Locale.ENGLISH, "[%s] Invalid revision, expected: %d, actual: %d",
                                  TAG, REVISION, revision));
            }

            // The read order here must stay identical to the write order in encodeObject.
            type = ByteBufferUtil.getString(byteBuffer);
            location = new TPFileLocation(byteBuffer);
            w = byteBuffer.getInt();
            h = byteBuffer.getInt();
            size = byteBuffer.getInt();
        } catch (TPDecodingException e) {
            throw e;
        } catch (Throwable e) {
            throw new TPDecodingException(e);
        }
    }

    @Override
    public int size() {
        // Uses the byte length from String.getBytes() with the platform default charset, not the
        // char count, so a multibyte type string grows the total.
        return size(type.getBytes().length);
    }

    @SneakyThrows
    @Override
    public byte[] encodeObject() {
        try {
            // This local size is the encoded byte length; the field with the same name is written
            // below as this.size.
            final int size = size();

            final ByteBuffer byteBuffer = ByteBuffer.allocate(size);

            byteBuffer.putShort(HEADER);
            byteBuffer.putShort(REVISION);
            ByteBufferUtil.putString(byteBuffer, type);
            // The location's own encoding is copied inline; size(int) assumes it is 24 bytes long.
            byteBuffer.put(location.encodeObject());
            byteBuffer.putInt(w);
            byteBuffer.putInt(h);
            byteBuffer.putInt(this.size);

            // Catches a gap between size(int) and what was actually written, such as a location
            // encoding shorter than 24 bytes; a longer one overflows the buffer and is wrapped
            // below instead.
            if (byteBuffer.position() != size) {
                throw new TPEncodingException(
                    String.format(Locale.ENGLISH, "[%s] Invalid size, expected: %d, actual: %d",
                                  TAG, size, byteBuffer.position()));
            }

            // array() returns the whole backing array, which holds exactly the written bytes
            // because the capacity equals size.
            return byteBuffer.array();
        } catch (TPEncodingException e) {
            throw e;
        } catch (Throwable e) {
            throw new TPEncodingException(e);
        }
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public TPFileLocation getLocation() {
        return location;
    }

    @Override
    public Integer getW() {
        return w;
    }

    @Override
    public Integer getH() {
        return h;
    }

    @Override
    public Integer getSize() {
        return size;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TPPhotoSizeImpl{");
        sb.append("type='").append(type).append('\'');
        sb.append(", location=").append(location);
        sb.append(", w=").append(w);
        sb.append(", h=").append(h);
        sb.append(", size=").append(size);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TPPhotoSizeImpl that = (TPPhotoSizeImpl) o;

        if (type != null ? !type.equals(that.type) : that.type != null) return false;
        if (location != null ? !location.equals(that.location) : that.location != null)
            return false;
        if (w != null ? !w.equals(that.w) : that.w != null) return false;
        if (h != null ? !h.equals(that.h) : that.h != null) return false;
        return !(size != null ? !size.equals(that.size) : that.size != null);

    }

    @Override
    public int hashCode() {
        // Combines the same five fields as equals in the usual multiply-by-31 chain, so equal
        // objects get equal hashes.
        int result = type != null ? type.hashCode() : 0;
        result = 31 * result + (location != null ? location.hashCode() : 0);
        result = 31 * result + (w != null ? w.hashCode() : 0);
        result = 31 * result + (h != null ? h.hashCode() : 0);
        result = 31 * result + (size != null ? size.hashCode() : 0);
        return result;
    }
}
