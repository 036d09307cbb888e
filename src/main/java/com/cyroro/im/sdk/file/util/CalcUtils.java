/*
 * Integer division rounded up: 10 over 4 gives 2, plus 1 for the nonzero remainder, so 3.
 */
package com.cyroro.im.sdk.file.util;

public class CalcUtils {

    public static long ceilDiv(long dividend, int divisor) {
        return dividend / divisor + (remainder(dividend, divisor) != 0 ? 1 : 0);
    }

    public static long remainder(long dividend, int divisor) {
        return dividend % divisor;
    }

}
