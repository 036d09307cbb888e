/*
 * Supplies little-endian defaults for the order-taking read methods. skip reads and discards
 * bytes, so skipping past the end fails just as a read would.
 */
package com.cyroro.im.java.tl.base;

import java.nio.ByteOrder;

public abstract class GenericReader implements Reader {
    protected final ByteOrder byteOrder = ByteOrder.LITTLE_ENDIAN;

    @Override
    public int readInt() {
        return readInt(byteOrder);
    }

    @Override
    public long readLong() {
        return readLong(byteOrder);
    }

    @Override
    public double readDouble() {
        return readDouble(byteOrder);
    }

    @Override
    public void skip(int count) {
        readBytes(count);
    }
}
