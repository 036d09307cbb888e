/*
 * Encodes and decodes an action with no payload: only the short header tag and the short revision,
 * four bytes in total. Decoding checks just those two values. The action has no state, so equals
 * and hashCode treat any two instances as the same.
 */
package com.cyroro.im.db.action;

import com.cyroro.im.db.peer.TPDecodingException;
import com.cyroro.im.db.peer.TPEncodingException;
import com.cyroro.im.model.action.MessageActionEmpty;

import java.nio.ByteBuffer;
import java.util.Locale;

import lombok.SneakyThrows;

public class TPMessageActionEmpty extends TPMessageAction implements MessageActionEmpty {

    public static final String TAG = TPMessageActionEmpty.class.getSimpleName();

    public static final short HEADER = (short) 0x04F2;
    public static final short REVISION = 0x0001;

    /**
     * Two shorts of 2 bytes each, 4 bytes in total.
     */
    private static final int SIZE = Short.SIZE / Byte.SIZE * 2;

    public TPMessageActionEmpty() {
    }

    /**
     * Unlike the sized actions, this constructor does not compare the buffer capacity, so bytes
     * after the revision are left unread and do not cause an error.
     */
    public TPMessageActionEmpty(ByteBuffer buffer) throws TPDecodingException {

        short header = buffer.getShort();

        if (header != HEADER) {
            throw new TPDecodingException(String.format(Locale.ENGLISH, "[%s] Invalid header, expected: %d, actual: %d", TAG, HEADER, header));
        }

        short revision = buffer.getShort();
        if (revision != REVISION) {
            throw new TPDecodingException(String.format(Locale.ENGLISH, "[%s] Invalid revision, expected: %d, actual: %d", TAG, REVISION, revision));
        }
    }

    @Override
    public int size() {
        return SIZE;
    }

    @Override
    @SneakyThrows
    public byte[] encodeObject() {
        int size = size();
        try {
            ByteBuffer buffer = ByteBuffer.allocate(size);
            buffer.putShort(HEADER);
            buffer.putShort(REVISION);

            // The position is always 4 here, the same as SIZE.
            if (buffer.position() != size) {
                throw new TPEncodingException(String.format(Locale.ENGLISH, "[%s] Invalid size, expected: %d, actual: %d", TAG, size, buffer.position()));
            }

            return buffer.array();
        } catch (TPEncodingException e) {
            throw e;
        } catch (Throwable t) {
            throw new TPEncodingException(t);
        }
    }

    @Override
    public String toString() {
        return "TPMessageActionEmpty{}";
    }

    @Override
    public boolean equals(Object o) {
        // Any instance of this class, including a subclass instance, equals any other, since there
        // are no fields to compare.
        return this == o || o instanceof TPMessageActionEmpty;
    }

    @Override
    public int hashCode() {
        // The value is the same for every instance, which keeps hashCode consistent with equals.
        return TPMessageActionEmpty.class.hashCode();
    }
}
