/*
 * Shared codec for raw byte strings of exactly 16 bytes, with no prefix.
 */
package com.cyroro.im.java.tl.base;

public class FixedBytes16Codec extends FixedBytesCodec {
    public static final FixedBytes16Codec INSTANCE = new FixedBytes16Codec();

    public FixedBytes16Codec() {
        super(16);
    }
}
