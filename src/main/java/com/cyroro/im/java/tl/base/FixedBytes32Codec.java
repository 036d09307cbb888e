/*
 * Shared codec for raw byte strings of exactly 32 bytes, with no prefix.
 */
package com.cyroro.im.java.tl.base;

public class FixedBytes32Codec extends FixedBytesCodec {
    public static final FixedBytes32Codec INSTANCE = new FixedBytes32Codec();

    public FixedBytes32Codec() {
        super(32);
    }
}
