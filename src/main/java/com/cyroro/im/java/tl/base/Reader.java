package com.cyroro.im.java.tl.base;

import java.nio.ByteOrder;

/**
 * Source of bytes for decoders; the overloads taking a ByteOrder let the caller choose endianness,
 * the others use the implementation's own default.
 */
public interface Reader {
    byte readByte();

    int readInt(ByteOrder byteOrder);

    byte[] readBytes(int length);

    int readInt();

    long readLong(ByteOrder byteOrder);

    void skip(int numBytes);

    double readDouble(ByteOrder byteOrder);

    long readLong();

    double readDouble();
}
