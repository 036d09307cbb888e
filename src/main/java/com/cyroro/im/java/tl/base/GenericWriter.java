/*
 * Routes the write methods that take no order to the order-taking ones, using byteOrder, which is
 * little-endian unless a constructor sets another. Whole arrays are written through the
 * offset/length form, so subclasses implement only the order-taking and ranged methods.
 */
package com.cyroro.im.java.tl.base;

import java.nio.ByteOrder;

public abstract class GenericWriter implements Writer {
    protected ByteOrder byteOrder;

    public GenericWriter(ByteOrder byteOrder) {
        this.byteOrder = byteOrder;
    }

    public GenericWriter() {
        this.byteOrder = ByteOrder.LITTLE_ENDIAN;
    }

    @Override
    public void writeInt(int value) {
        writeInt(value, byteOrder);
    }

    @Override
    public void writeLong(long value) {
        writeLong(value, byteOrder);
    }

    @Override
    public void writeDouble(double value) {
        writeDouble(value, byteOrder);
    }

    @Override
    public void writeBytes(byte[] value) {
        writeBytes(value, 0, value.length);
    }
}
