/*
 * Reads primitives and byte runs in sequence from a ByteBuffer, which either wraps a byte array or
 * is supplied by the caller, advancing the position on each read. Reading past the end turns
 * BufferUnderflowException into EndOfStreamException, which is rethrown without a throws clause.
 * setBuffer swaps in a new source so one reader can be reused.
 */
package com.cyroro.im.java.tl.base;

import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ByteArrayReader extends GenericReader {

    private ByteBuffer buffer;

    public ByteArrayReader(byte[] bytes) {
        // wrap shares the array, so later changes to the array are visible to the reader.
        this.buffer = ByteBuffer.wrap(bytes);
    }

    public ByteArrayReader(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    public void setBuffer(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public byte readByte() {
        try {
            return buffer.get();
        } catch (BufferUnderflowException e) {
            throw sneakyThrow(new EndOfStreamException(e));
        }
    }

    @Override
    public int readInt(ByteOrder order) {
        try {
            // order() sets the byte order on the buffer itself and that order stays set, so a
            // buffer passed in by a caller keeps the last order used.
            return buffer.order(order).getInt();
        } catch (BufferUnderflowException e) {
            throw sneakyThrow(new EndOfStreamException(e));
        }
    }

    @Override
    public long readLong(ByteOrder order) {
        try {
            return buffer.order(order).getLong();
        } catch (BufferUnderflowException e) {
            throw sneakyThrow(new EndOfStreamException(e));
        }
    }

    @Override
    public double readDouble(ByteOrder order) {
        try {
            return buffer.order(order).getDouble();
        } catch (BufferUnderflowException e) {
            throw sneakyThrow(new EndOfStreamException(e));
        }
    }

    @Override
    public byte[] readBytes(int count) {
        try {
            // The check runs before the array is allocated. The position is moved to the end
            // first, so after the exception nothing is left to read.
            if (count > buffer.remaining()) {
                ((Buffer) buffer).position(buffer.position() + buffer.remaining());
                throw sneakyThrow(new EndOfStreamException(
                        "The requested count " + count + " is out of range"
                ));
            }

            byte[] requested = new byte[count];
            buffer.get(requested);

            return requested;
        } catch (BufferUnderflowException e) {
            throw sneakyThrow(new EndOfStreamException(
                    "The requested count " + count + " is out of range", e)
            );
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }

}
