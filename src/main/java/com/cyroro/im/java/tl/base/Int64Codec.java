/*
 * Reads and writes 8-byte longs in the default byte order, and size is always 8;
 * EncryptedPackageCodec uses it for its three 64-bit header fields.
 */
package com.cyroro.im.java.tl.base;

public class Int64Codec extends BareCodec<Long> implements FixedSizeCodec<Long> {
    public static final Int64Codec INSTANCE = new Int64Codec();

    @Override
    public Long decode(Reader reader) {
        return readInt64(reader);
    }

    @Override
    public void encode(Writer w, Long value) {
        w.writeLong(value);
    }

    public Long readInt64(Reader r) {
        return r.readLong();
    }

    @Override
    public int size(Long object) {
        return fixedSize();
    }

    public int fixedSize() {
        return 8;
    }
}
