/*
 * Encodes a byte length, which must be a multiple of 4, as a count of 4-byte words. Counts below
 * 127 take one byte; larger counts take a 0x7f marker byte followed by a 3-byte little-endian
 * Int24Codec value. readLength reverses this and multiplies the count back by 4. size follows the
 * same branch as encode, so callers can reserve space before writing.
 */
package com.cyroro.im.java.tl.base;

public class AbridgedLengthCodec extends GenericCodec<Long> {
    public static final AbridgedLengthCodec INSTANCE = new AbridgedLengthCodec();

    @Override
    public Long decode(Reader reader) {
        return readLength(reader);
    }

    @Override
    public void encode(Writer w, Long byteLength) {
        if (byteLength % 4 != 0) {
            throw new IllegalArgumentException("byteLength must be multiple of 4");
        }
        ensureCapacity(w, size(byteLength));
        long data = byteLength / 4;
        // A length of 504 bytes is 126 words and fits in one byte; 508 bytes is 127 words, which
        // would equal the marker, so it takes the 4-byte form.
        if (data < 127) {
            w.writeByte((byte) (data));
        } else {
            w.writeByte((byte) 0x7f);
            Int24Codec.INSTANCE.encode(w, (int) data);
        }
    }

    public Long readLength(Reader r) {
        try {
            byte lengthPrefixByte = r.readByte();
            // A signed byte below zero means a prefix of 0x80 or above, which encode never writes.
            if (lengthPrefixByte < 0) {
                throw new DecodingException("Invalid length data");
            } else if (lengthPrefixByte == 0x7f) {
                int extLengthPrefix = Int24Codec.INSTANCE.readInt24(r);
                return (long) extLengthPrefix * 4;
            } else {
                return (long) lengthPrefixByte * 4;
            }

        } catch (DecodingException e) {
            // Prefixing throw tells the compiler the method ends here, since sneakyThrow itself
            // never returns.
            throw sneakyThrow(e);
        }
    }

    @Override
    public int size(Long byteLength) {
        if (byteLength % 4 != 0) {
            throw new IllegalArgumentException("byteLength must be multiple of 4");
        }
        return byteLength / 4 < 127 ? 1 : 4;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
