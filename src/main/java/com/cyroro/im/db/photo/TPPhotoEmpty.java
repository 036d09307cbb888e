/*
 * Stored photo with no content: its record is just the header and revision, four bytes in all.
 * Decoding checks both and consumes exactly those four bytes, encoding writes them back, and every
 * instance is equal to every other.
 */
package com.cyroro.im.db.photo;

import com.cyroro.im.db.peer.TPDecodingException;
import com.cyroro.im.db.peer.TPEncodingException;
import com.cyroro.im.model.photo.PhotoEmpty;

import java.nio.ByteBuffer;
import java.util.Locale;

import lombok.SneakyThrows;

public class TPPhotoEmpty extends TPPhoto implements PhotoEmpty {

    public static final String TAG = TPPhotoEmpty.class.getSimpleName();

    public static final short HEADER = (short) 0xe7b1;
    public static final short REVISION = 1;

    public TPPhotoEmpty() {
    }

    /**
     * Expects the buffer positioned at this record's header, as the codec leaves it; a mismatched
     * header or revision throws TPDecodingException, while fewer than four remaining bytes
     * surfaces as the buffer's own underflow exception.
     */
    public TPPhotoEmpty(ByteBuffer buffer) throws TPDecodingException {
        short header = buffer.getShort();
        if (header != HEADER) {
            throw new TPDecodingException(
                    String.format(Locale.ENGLISH, "[%s] Invalid header, expected: %d, actual: %d", TAG, HEADER, header));
        }

        short revision = buffer.getShort();
        if (revision != REVISION) {
            throw new TPDecodingException(
                    String.format(Locale.ENGLISH, "[%s] Invalid revision, expected: %d, actual: %d", TAG, REVISION,
                            revision));
        }
    }

    private static final int SIZE = 2 + 2;

    public int size() {
        return SIZE;
    }

    @Override
    @SneakyThrows
    public byte[] encodeObject() {
        try {
            int size = size();
            ByteBuffer buffer = ByteBuffer.allocate(size);
            buffer.putShort(HEADER);
            buffer.putShort(REVISION);
            // Guards against SIZE drifting from what is actually written above.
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

    @Override
    public String toString() {
        return "TPPhotoEmpty{}";
    }

    /**
     * The class holds no state, so any two instances are equal; hashCode returns a class-wide
     * constant to match.
     */
    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof TPPhotoEmpty);
    }

    @Override
    public int hashCode() {
        return TPPhotoEmpty.class.hashCode();
    }
}
