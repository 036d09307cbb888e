/*
 * Gives the zero-fill needed to align a length: paddingFor(6, 4) is 2 and paddingFor(8, 4) is 0.
 */
package com.cyroro.im.java.tl.base;

public class CodecUtils {
    public static int paddingFor(int length, int elemSize) {
        return (elemSize - length % elemSize) % elemSize;
    }
}
