/*
 * Three-way comparisons returning -1, 0 or 1; unlike i1 - i2, they cannot overflow.
 */
package com.cyroro.im.common;

public class NumberUtils {

    public static int compareInts(final int i1, final int i2) {
        return (i1 < i2) ? -1 : ((i1 == i2) ? 0 : 1);
    }

    /**
     * Negation reverses the order, e.g. (1, 2) gives 1.
     */
    public static int compareIntsDescending(final int i1, final int i2) {
        return -compareInts(i1, i2);
    }

    public static int compareLongs(final long i1, final long i2) {
        return (i1 < i2) ? -1 : ((i1 > i2) ? 1 : 0);
    }

}
