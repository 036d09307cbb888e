/*
 * Writes and reads length-prefixed strings in a ByteBuffer, moving the buffer's position past the
 * length and the bytes.
 */
package com.cyroro.im.db.util;

import java.nio.ByteBuffer;

/**
 * Strings in the encoded records: a 4-byte length, then the bytes of String.getBytes(), the same
 * count that the records' size() methods reserve.
 */
public final class ByteBufferUtil {

    private ByteBufferUtil() {
    }

    public static void putString(ByteBuffer buffer, String value) {
        // The length is the encoded byte count, not the character count. A null value throws
        // NullPointerException.
        byte[] bytes = value.getBytes();
        buffer.putInt(bytes.length);
        buffer.put(bytes);
    }

    public static String getString(ByteBuffer buffer) {
        byte[] bytes = new byte[buffer.getInt()];
        buffer.get(bytes);
        return new String(bytes);
    }
}
