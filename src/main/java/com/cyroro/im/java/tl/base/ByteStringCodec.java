/*
 * Writes a length-prefixed byte string, zero-padded to a multiple of 4. Lengths up to 253 use a
 * 1-byte prefix; longer ones use a 0xfe byte plus a 3-byte Int24Codec length. readBytes reads the
 * same prefix, then the data, then skips the padding. size repeats encode's arithmetic.
 */
package com.cyroro.im.java.tl.base;

/**
 * Bytestring is an adjusted version
 * of string from TL specification
 */
public class ByteStringCodec extends BareCodec<Bytes> {
    public static final ByteStringCodec INSTANCE = new ByteStringCodec();

    @Override
    public Bytes decode(Reader reader) {
        return readBytes(reader);
    }

    @Override
    public void encode(Writer w, Bytes value) {
        ensureCapacity(w, size(value));

        int padding;

        if (value.getLength() >= 0xfe) {
            // The 4-byte prefix is already aligned, so only the data length counts: 300 bytes need
            // no padding, giving 4 + 300 = 304.
            padding = CodecUtils.paddingFor(value.getLength(), 4);
            UInt8Codec.INSTANCE.encode(w, 0xfe);
            Int24Codec.INSTANCE.encode(w, value.getLength());
        } else {
            // The padding counts the 1-byte prefix: 5 data bytes plus the prefix make 6, so 2 zero
            // bytes follow, for 8 in all.
            padding = CodecUtils.paddingFor(value.getLength() + 1, 4);
            UInt8Codec.INSTANCE.encode(w, value.getLength());
        }

        w.writeBytes(value.getData());

        for (int i = 0; i < padding; i++) {
            w.writeByte((byte) 0);
        }
    }

    public Bytes readBytes(Reader r) {
        int lengthTmp = UInt8Codec.INSTANCE.readUInt8(r);

        int length;

        int padding;

        if (lengthTmp == 0xfe) {
            length = Int24Codec.INSTANCE.readInt24(r);
            padding = CodecUtils.paddingFor(length, 4);
        } else {
            length = lengthTmp;
            padding = CodecUtils.paddingFor(length + 1, 4);
        }

        Bytes result = new Bytes(r.readBytes(length));

        // Skipping consumes the padding so the next field starts on a 4-byte boundary; the pad
        // bytes are not checked to be zero.
        r.skip(padding);

        return result;
    }

    /**
     * @param object - object, which size should be computed
     */
    @Override
    public int size(Bytes object) {
        if (object.getLength() >= 0xfe) {
            return object.getLength() + 4 + CodecUtils.paddingFor(object.getLength(), 4);
        } else {
            return object.getLength() + 1 + CodecUtils.paddingFor(object.getLength() + 1, 4);
        }
    }
}
