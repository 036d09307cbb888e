/*
 * Static, stateless byte-array helpers for joining arrays, zero-padding to a block size, stripping
 * BigInteger's sign byte, decoding hex, copying ranges and drawing random bytes. CryptoUtil uses
 * concatHex to build its RSA exponent.
 */
package com.cyroro.im.java.sdk.util;

import java.math.BigInteger;
import java.security.SecureRandom;

public class Util
{
    /**
     * Sums every length first, then copies each array in argument order. No arguments yield an
     * empty array, and a null element throws NullPointerException.
     */
    public static byte[] concat(byte[]... a) {
        int size = 0;

        for(byte[] b : a) {
            size += b.length;
        }

        byte[] c = new byte[size];

        int offset = 0;

        for(byte[] b : a) {
            System.arraycopy(b, 0, c, offset, b.length);
            offset += b.length;
        }

        return c;
    }

    /**
     * Appends zero bytes up to the next multiple of blocksize. Length 20 with blocksize 16 gives
     * 20 % 16 = 4, so 12 zeros are added for 32 bytes. An exact multiple, including an empty
     * array, gets no padding, and a blocksize of 0 throws ArithmeticException.
     */
    public static byte[] pad(byte[] b, int blocksize) {
        int padSize = b.length % blocksize;

        padSize = padSize > 0 ? blocksize - padSize : 0;

        byte[] padding = new byte[padSize];

        return Util.concat(b, padding);
    }

    /**
     * Drops the leading zero byte that BigInteger adds for the sign bit.
     * @param b the BigInteger whose unsigned byte representation is needed
     * @return the unsigned bytes of the BigInteger
     */
    public static byte[] toUnsignedBytes(BigInteger b) {
        // For example, 255 encodes as {0x00, 0xFF} and comes back as {0xFF}, while zero encodes as
        // {0x00} and becomes an empty array. Negative values keep their leading byte.
        byte[] bytes = b.toByteArray();

        if(bytes[0] == 0) {
            byte[] unsignedBytes = new byte[bytes.length - 1];
            System.arraycopy(bytes, 1, unsignedBytes, 0, unsignedBytes.length);
            return unsignedBytes;
        }

        return bytes;
    }

    /**
     * Decodes each string and appends the bytes in order, so concatHex("0a", "1F") gives {0x0A,
     * 0x1F}.
     */
    public static byte[] concatHex(String... strings) {
        byte[] result = new byte[0];

        for(String s : strings) {
            byte[] tmp = hexToBytes(s);
            byte[] tmp2 = new byte[result.length + tmp.length];
            System.arraycopy(result, 0, tmp2, 0, result.length);
            System.arraycopy(tmp, 0, tmp2, result.length, tmp.length);
            result = tmp2;
        }

        return result;
    }

    /**
     * Each pair of characters forms one byte, high nibble first, in either letter case. An
     * odd-length string throws StringIndexOutOfBoundsException on its last, unpaired character.
     */
    private static byte[] hexToBytes(String hex) {
        int len = hex.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4)
                                  + Character.digit(hex.charAt(i+1), 16));
        }
        return data;
    }

    protected static final char[] hexDigits = new char[]{
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'A', 'B', 'C', 'D', 'E', 'F'
    };

    /**
     * If start + len runs past the end of arr, arraycopy throws IndexOutOfBoundsException.
     */
    public static byte[] copyRange(byte[] arr, int start, int len) {
        byte[] result = new byte[len];
        System.arraycopy(arr, start, result, 0, len);
        return result;
    }

    public static byte[] randomBytes(int numBytes) {
        // A new SecureRandom is made on each call, so unlike Entropy no lock is needed.
        SecureRandom rand = new SecureRandom();
        byte[] result = new byte[numBytes];
        rand.nextBytes(result);
        return result;
    }
}
