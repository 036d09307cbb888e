/*
 * Derives TLType's boxed defaults from the subclass's size(boolean) and write(Writer, boolean).
 */
package com.cyroro.im.java.tl.base;

public abstract class TLTypeCommon implements TLType {
    @Override
    public void write(Writer writer) throws EncodingException {
        write(writer, true);
    }

    public byte[] toBytes(boolean boxed) throws EncodingException {
        // The buffer is presized from size(boxed) as the expected length of what write emits.
        ByteArrayWriter writer = new ByteArrayWriter(this.size(boxed));
        write(writer, boxed);
        return writer.toByteArray();
    }

    @Override
    public byte[] toBytes() throws EncodingException {
        return toBytes(true);
    }

    @Override
    public int boxedSize() {
        return size(true);
    }
}
