/*
 * Reads and writes a Double as 8 bytes in the reader's or writer's default byte order; size is
 * always 8, and a null value fails on unboxing in encode.
 */
package com.cyroro.im.java.tl.base;

public class DoubleCodec extends GenericCodec<Double> implements FixedSizeCodec<Double> {
    public static final DoubleCodec INSTANCE = new DoubleCodec();

    @Override
    public Double decode(Reader reader) {
        return readDouble(reader);
    }

    @Override
    public void encode(Writer w, Double value) {
        w.writeDouble(value);
    }

    public Double readDouble(Reader r) {
        return r.readDouble();
    }

    @Override
    public int size(Double object) {
        return fixedSize();
    }

    public int fixedSize() {
        return 8;
    }
}
