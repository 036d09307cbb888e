/*
 * Stores an int in 3 little-endian bytes, keeping only its low 24 bits, so decoding always yields
 * 0 to 16777215. For example, 0x012345 is written as 45 23 01, and -1 is written as three 0xFF
 * bytes and read back as 16777215.
 */
package com.cyroro.im.java.tl.base;

public class Int24Codec extends BareCodec<Integer> implements FixedSizeCodec<Integer> {
    public static final Int24Codec INSTANCE = new Int24Codec();

    @Override
    public Integer decode(Reader reader) {
        return readInt24(reader);
    }

    public Integer readInt24(Reader r) {
        return (r.readByte() & 0xFF)
                | ((r.readByte() & 0xFF) << 8)
                | ((r.readByte() & 0xFF) << 16);
    }

    @Override
    public void encode(Writer w, Integer value) {
        w.writeByte((byte) (value >>> 0));
        w.writeByte((byte) (value >>> 8));
        w.writeByte((byte) (value >>> 16));
    }

    @Override
    public int size(Integer object) {
        return fixedSize();
    }

    public int fixedSize() {
        return 3;
    }
}
