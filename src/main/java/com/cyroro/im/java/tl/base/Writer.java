package com.cyroro.im.java.tl.base;

import java.nio.ByteOrder;

/**
 * Sink for encoders that mirrors Reader; the ByteOrder overloads choose endianness, and writeBytes
 * with start and len writes a slice of the array.
 */
public interface Writer {
    void writeByte(byte b);

    void writeDouble(double d);

    void writeDouble(double d, ByteOrder order);

    void writeInt(int i, ByteOrder order);

    void writeLong(long l);

    void writeLong(long l, ByteOrder order);

    void writeBytes(byte[] data);

    void writeBytes(byte[] data, int start, int len);

    void writeInt(int i);
}
