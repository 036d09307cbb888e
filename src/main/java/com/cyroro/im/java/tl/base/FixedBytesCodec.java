/*
 * Reads and writes exactly length raw bytes with no prefix or padding, so both sides must agree on
 * the length beforehand. encode rejects any other length with EncodingException before writing
 * anything. size returns the configured length without looking at the value.
 */
package com.cyroro.im.java.tl.base;

public class FixedBytesCodec extends GenericCodec<Bytes> implements FixedSizeCodec<Bytes> {

    private final int length;

    @Override
    public Bytes decode(Reader reader) {
        return readBytes(reader);
    }

    public FixedBytesCodec(int length) {
        this.length = length;
    }

    public Bytes readBytes(Reader r) {
        return new Bytes(r.readBytes(length));
    }

    @Override
    public void encode(Writer w, Bytes value) throws EncodingException {
        if (value.getLength() != length) {
            throw new EncodingException(
                    String.format("The %d bytes expected but %d provided", length, value.getLength())
            );
        }
        w.writeBytes(value.getData());
    }

    @Override
    public int size(Bytes object) {
        return length;
    }

    public int getLength() {
        return length;
    }
}
