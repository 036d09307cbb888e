/*
 * Reads and writes a 4-byte int in the reader's or writer's default byte order, which is
 * little-endian unless a writer is built with another; size is always 4.
 */
package com.cyroro.im.java.tl.base;

/**
 * Codec for the TL int type
 */
public class Int32Codec extends BareCodec<Integer> implements FixedSizeCodec<Integer> {
    public static final Int32Codec INSTANCE = new Int32Codec();

    @Override
    public Integer decode(Reader reader) {
        return readInt32(reader);
    }

    public Integer readInt32(Reader r) {
        return r.readInt();
    }

    @Override
    public void encode(Writer w, Integer value) {
        w.writeInt(value);
    }

    @Override
    public int size(Integer object) {
        return fixedSize();
    }

    public int fixedSize() {
        return 4;
    }
}
