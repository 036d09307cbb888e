package com.cyroro.im.sdk.util;

public final class ArrayUtils {

    private ArrayUtils() {
    }

    /**
     * Big-endian, 4 bytes: 0x01020304 gives {1, 2, 3, 4}.
     */
    public static byte[] intToBytes(int value) {
        return new byte[]{
                (byte) (value >>> 24),
                (byte) (value >>> 16),
                (byte) (value >>> 8),
                (byte) value
        };
    }
}
