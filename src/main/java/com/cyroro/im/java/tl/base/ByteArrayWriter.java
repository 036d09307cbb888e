/*
 * Writes primitives and byte runs into a heap ByteBuffer that grows on demand. Each write first
 * calls reserve, which enlarges the buffer just enough when space runs short and copies what has
 * been written so far. toReadBuffer and toByteArray expose the bytes up to the current position
 * without moving it. reset rewinds the buffer so it can be refilled.
 */
package com.cyroro.im.java.tl.base;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ByteArrayWriter extends GenericWriter {

    /**
     * This field is public and mutable; the no-argument constructor reads it at construction time.
     */
    @SuppressWarnings("WeakerAccess")
    public static int DEFAULT_CAPACITY = 8;

    private ByteBuffer buffer;

    public ByteArrayWriter() {
        this.buffer = ByteBuffer.allocate(DEFAULT_CAPACITY);
    }

    public ByteArrayWriter(int capacity) {
        this.buffer = ByteBuffer.allocate(capacity);
    }

    public ByteArrayWriter(int capacity, ByteOrder order) {
        super(order);
        this.buffer = ByteBuffer.allocate(capacity);
    }

    @Override
    public void writeByte(byte value) {
        reserve(1);
        buffer.put(value);
    }

    @Override
    public void writeInt(int value, ByteOrder order) {
        reserve(4);
        buffer.order(order).putInt(value);
    }

    @Override
    public void writeLong(long value, ByteOrder order) {
        reserve(8);
        buffer.order(order).putLong(value);
    }

    @Override
    public void writeDouble(double value, ByteOrder order) {
        reserve(8);
        buffer.order(order).putDouble(value);
    }

    @Override
    public void writeBytes(byte[] value, int offset, int length) {
        reserve(length);
        buffer.put(value, offset, length);
    }

    public void grow(int newCapacity) {
        if (buffer.capacity() < newCapacity) {
            // flip limits the old buffer to the written bytes, so put copies only those and leaves
            // the new buffer's position just after them.
            ByteBuffer newBuffer = ByteBuffer.allocate(newCapacity);
            // invert for read
            ((Buffer) buffer).flip();
            newBuffer.put(buffer);
            buffer = newBuffer;
        }
    }

    public void reserve(int bytes) {
        if (buffer.remaining() < bytes) {
            // Growth is exact rather than doubling: with capacity 8, 2 bytes free and a 4-byte
            // write, the buffer grows to 10 and has 0 bytes free after the write.
            grow(buffer.capacity() + bytes - buffer.remaining());
        }
    }

    public ByteBuffer toReadBuffer() {
        // duplicate shares the content but has its own position and limit, so flipping it still
        // lets the writer keep appending.
        ByteBuffer readable = buffer.duplicate();
        ((Buffer) readable).flip();
        return readable;
    }

    public byte[] toByteArray() {
        ByteBuffer buffer = toReadBuffer();
        byte[] result = new byte[buffer.remaining()];
        buffer.get(result);
        return result;
    }

    @SuppressWarnings("unused")
    public void reset() {
        ((Buffer) buffer).clear();
    }
}
