/*
 * Stored photo size placeholder that carries only a type string. Its record is header, revision,
 * then the type through ByteBufferUtil; size() predicts that length so encodeObject can allocate
 * exactly and check the final position. Decoding reads the same fields in the same order and
 * leaves the buffer just past the record, and equality depends on the type alone.
 */
package com.cyroro.im.db.photo;

import com.cyroro.im.db.peer.TPDecodingException;
import com.cyroro.im.db.peer.TPEncodingException;
import com.cyroro.im.db.util.ByteBufferUtil;
import com.cyroro.im.model.photo.PhotoSizeEmpty;

import java.nio.ByteBuffer;
import java.util.Locale;

import lombok.SneakyThrows;

public class TPPhotoSizeEmpty extends TPPhotoSize implements PhotoSizeEmpty {

    public static final String TAG = TPPhotoSizeEmpty.class.getSimpleName();

    public static final short HEADER = (short) 0x4972;
    public static final short REVISION = 1;

    private String type;

    /**
     * Four bytes of header and revision plus four length bytes and the type's bytes; for type "s"
     * that is 2+2+4+1 = 9.
     */
    private static int size(int typeLen) {
        return 2 + 2 +
                (4 + typeLen);
    }

    /**
     * A null type is rejected here, so size() and encodeObject can call methods on it freely.
     */
    public TPPhotoSizeEmpty(String type) {
        if (type == null) {
            throw new IllegalArgumentException("type must not be null");
        }
        this.type = type;
    }

    /**
     * Expects the buffer at this record's header, as the photo size codec leaves it; anything that
     * goes wrong besides a header or revision mismatch, such as underflow, becomes
     * TPDecodingException.
     */
    @SneakyThrows
    public TPPhotoSizeEmpty(ByteBuffer buffer) {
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

            this.type = ByteBufferUtil.getString(buffer);
        } catch (TPDecodingException e) {
            throw e;
        } catch (Throwable e) {
            throw new TPDecodingException(e);
        }
    }

    public int size() {
        // Uses the platform default charset, which has to agree with what ByteBufferUtil.putString
        // writes for the position check in encodeObject to pass.
        return size(type.getBytes().length);
    }

    @Override
    @SneakyThrows
    public byte[] encodeObject() {
        try {
            int size = size();
            ByteBuffer buffer = ByteBuffer.allocate(size);
            buffer.putShort(HEADER);
            buffer.putShort(REVISION);
            ByteBufferUtil.putString(buffer, type);
            // Catches any disagreement between size() and the bytes actually written.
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

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TPPhotoSizeEmpty{");
        sb.append("type='").append(type).append('\'');
        sb.append('}');
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Exact class match rather than instanceof, so an instance of a subclass never equals an
        // instance of this class.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        TPPhotoSizeEmpty that = (TPPhotoSizeEmpty) o;

        return !(type != null ? !type.equals(that.type) : that.type != null);

    }

    @Override
    public int hashCode() {
        int result = type != null ? type.hashCode() : 0;
        return result;
    }
}
