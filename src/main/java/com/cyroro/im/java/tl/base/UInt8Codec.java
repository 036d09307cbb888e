package com.cyroro.im.java.tl.base;

/**
 * Encodes an Integer as a single unsigned byte, always of fixed size 1.
 */
public class UInt8Codec extends GenericCodec implements FixedSizeCodec {
    public static final UInt8Codec INSTANCE = new UInt8Codec();

    @Override
    public int size(Object value) {
        return encodedSize((Integer) value);
    }

    @Override
    public void encode(Writer writer, Object value) {
        writeUInt8(writer, (Integer) value);
    }

    @Override
    public Object decode(Reader reader) {
        return readUInt8(reader);
    }

    public void writeUInt8(Writer writer, Integer i) {
        // Values above 255 are rejected; byteValue keeps the low 8 bits, so 255 is written as the
        // byte -1.
        if (i > 0xFF) {
            throw new IllegalArgumentException("value must be less than 0xFF");
        }

        writer.writeByte(i.byteValue());
    }

    public Integer readUInt8(Reader reader) {
        byte b0 = reader.readByte();
        // Masking with 0xFF undoes sign extension, so the byte -1 reads back as 255.
        return b0 & 0xFF;
    }

    public int encodedSize(Integer value) {
        return fixedSize();
    }

    public int fixedSize() {
        return 1;
    }
}
