/*
 * serialize encodes into a ByteArrayWriter presized by size and returns its bytes. deserialize
 * decodes from the start of an array and ignores any trailing bytes.
 */
package com.cyroro.im.java.tl.base;

public abstract class GenericCodec<T> implements Codec<T> {
    public byte[] serialize(T obj) throws EncodingException {
        ByteArrayWriter writer = new ByteArrayWriter(size(obj));
        encode(writer, obj);
        return writer.toByteArray();
    }

    public T deserialize(byte[] data) {
        ByteArrayReader reader = new ByteArrayReader(data);
        return decode(reader);
    }

    /**
     * This does nothing unless the writer is a BufferWriter; ByteArrayWriter grows itself through
     * reserve instead.
     */
    protected void ensureCapacity(Writer writer, int cap) {
        if (writer instanceof BufferWriter) {
            ((BufferWriter) writer).ensureCapacity(cap);
        }
    }
}
