/*
 * Notify mode without payload, encoded as the single byte HEADER.
 */
package com.cyroro.im.db.settings;

import com.cyroro.im.db.peer.TPDecodingException;
import com.cyroro.im.db.peer.TPEncodingException;
import com.cyroro.im.model.settings.NotifyModeEnabled;

import java.nio.ByteBuffer;
import java.util.Locale;

public class TPNotifyModeEnabled implements TPNotifyMode, NotifyModeEnabled {
    /**
     * Codec dispatch value; it must differ from the Disabled and Muted headers.
     */
    public static final byte HEADER = 2;
    /**
     * Only the header byte, so every encoding is exactly one byte long.
     */
    public static final int SIZE = 1;

    public TPNotifyModeEnabled() {
    }

    /**
     * Consumes exactly one byte and fails unless it equals HEADER; through the codec the byte has
     * already been matched, so a mismatch only arises on a direct call.
     */
    public TPNotifyModeEnabled(ByteBuffer buffer) throws TPDecodingException {
        final byte header = buffer.get();
        if (header != HEADER) {
            throw new TPDecodingException(
                String.format(Locale.ENGLISH, "[%s] Invalid header, expected: %d, actual: %d",
                              NotifyModeEnabled.class.getSimpleName(), HEADER, header));
        }
    }

    @Override
    public int size() {
        return SIZE;
    }

    @Override
    public byte[] encodeObject() throws TPEncodingException {
        try {
            final ByteBuffer byteBuffer = ByteBuffer.allocate(SIZE);

            byteBuffer.put(HEADER);

            return byteBuffer.array();
        } catch (Throwable e) {
            throw new TPEncodingException(e);
        }
    }

    @Override
    public String toString() {
        return "TPNotifyModeEnabled{}";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Equal to any NotifyModeEnabled, not just this class, since the mode carries no data.
        return o instanceof NotifyModeEnabled;
    }
}
