/*
 * Represents a contact-joined action that has no payload, stored as a fixed 4-byte record made of
 * header and revision. Decoding only checks those two values. Encoding writes them back, so every
 * instance encodes to the same bytes.
 */
package com.cyroro.im.db.action;

import com.cyroro.im.db.peer.TPDecodingException;
import com.cyroro.im.db.peer.TPEncodingException;
import com.cyroro.im.model.action.MessageActionContactJoined;

import java.nio.ByteBuffer;
import java.util.Locale;

import lombok.SneakyThrows;

public class TPMessageActionContactJoined extends TPMessageAction implements MessageActionContactJoined {

    public static final String TAG = TPMessageActionContactJoined.class.getSimpleName();

    public static final short HEADER = (short) 0xD70F;

    public static final short REVISION = 1;

    // [< HEADER (2)> + < REVISION (2)>]
    private static final int SIZE = 4;

    /**
     * There is no state to set, so any instance encodes the same way.
     */
    public TPMessageActionContactJoined() {
    }

    /**
     * Consumes exactly 4 bytes. No size check is made, so bytes after the record stay in the
     * buffer for the caller.
     */
    public TPMessageActionContactJoined(ByteBuffer buffer) throws TPDecodingException {
        // < HEADER (2)>
        short header = buffer.getShort();
        if (header != HEADER) {
            throw new TPDecodingException(String.format(Locale.ENGLISH, "[%s] Invalid header, expected: %d, actual: %d", TAG, HEADER, header));
        }

        // < REVISION (2)>
        short revision = buffer.getShort();
        if (revision != REVISION) {
            throw new TPDecodingException(String.format(Locale.ENGLISH, "[%s] Invalid revision, expected: %d, actual: %d", TAG, REVISION, revision));
        }
    }

    @Override
    public int size() {
        return SIZE;
    }

    @SneakyThrows
    @Override
    public byte[] encodeObject() {
        try {
            int size = size();

            ByteBuffer buffer = ByteBuffer.allocate(size);

            //< HEADER (2)>
            buffer.putShort(HEADER);

            //< REVISION (2)>
            buffer.putShort(REVISION);

            // Holds as long as SIZE matches the two shorts written above.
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
        return "TPMessageActionContactJoined{}";
    }

}
