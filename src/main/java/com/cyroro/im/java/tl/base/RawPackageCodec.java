/*
 * Frames packages: each variant is first serialized into a temporary byte buffer so its length is
 * known, then optionally prefixed with an abridged length. Decoding reads that length and uses it
 * to pick the variant: exactly 4 bytes means an error code, otherwise a leading 64-bit key of zero
 * means a plain package and any other key an encrypted one. The size methods mirror the write
 * layout field by field.
 */
package com.cyroro.im.java.tl.base;

public class RawPackageCodec extends GenericCodec {
    @Override
    public int size(Object value) {
        return rawPackageSizeWithLength((RawPackage) value);
    }

    @Override
    public void encode(Writer writer, Object value) throws EncodingException {
        writeRawPackageWithLength(writer, (RawPackage) value);
    }

    @Override
    public Object decode(Reader reader) {
        return readRawPackageWithLength(reader);
    }

    public void writeRawPackage(Writer writer, RawPackage rp, boolean withLength) throws EncodingException {
        // Writing into a separate buffer first is what lets the length prefix come before the
        // body.
        ByteArrayWriter packageWriter = new ByteArrayWriter();

        if (rp instanceof ErrorRawPackage) {
            ErrorRawPackage erp = (ErrorRawPackage) rp;

            Int32Codec.INSTANCE.encode(packageWriter, erp.getCode());
        } else if (rp instanceof PlainRawPackage) {
            PlainRawPackage prp = (PlainRawPackage) rp;

            // A zero key marks the package as unencrypted; readRawPackage relies on this to tell
            // plain from encrypted.
            Int64Codec.INSTANCE.encode(packageWriter, 0L);
            Int64Codec.INSTANCE.encode(packageWriter, prp.getMessageId());
            Int32Codec.INSTANCE.encode(packageWriter, prp.getPayload().getLength());
            packageWriter.writeBytes(prp.getPayload().getData());
        } else if (rp instanceof EncryptedRawPackage) {
            EncryptedRawPackage erp = (EncryptedRawPackage) rp;

            Int64Codec.INSTANCE.encode(packageWriter, erp.getKeyId());
            FixedBytes16Codec.INSTANCE.encode(packageWriter, erp.getMsgKey());
            // The encrypted data is written without its own length field; the reader infers its
            // size from the total length minus the key and message key.
            packageWriter.writeBytes(erp.getEncryptedData().getData());
        } else {
            throw new IllegalArgumentException("value has invalid type: " + rp.getClass().getName());
        }

        byte[] bs = packageWriter.toByteArray();

        if (withLength) {
            AbridgedLengthCodec.INSTANCE.encode(writer, (long) bs.length);
        }

        writer.writeBytes(bs);
    }

    public void writeRawPackageWithLength(Writer writer, RawPackage rp) throws EncodingException {
        writeRawPackage(writer, rp, true);
    }

    public RawPackage readRawPackage(Reader reader, long length) {
        // decoding failures are rethrown without being declared
        try {
            RawPackage rp;

            // A length of 4 can only be an error package, since a plain header alone needs 20
            // bytes and an encrypted one 24.
            if (length == 4) {
                rp = new ErrorRawPackage(Int32Codec.INSTANCE.readInt32(reader));
            } else {
                long key = Int64Codec.INSTANCE.readInt64(reader);
                if (key == 0) {
                    long messageId = Int64Codec.INSTANCE.readInt64(reader);
                    int messageLength = Int32Codec.INSTANCE.readInt32(reader);

                    // The declared payload must fit in what remains after the 8-byte key, 8-byte
                    // message id and 4-byte length; for example a raw size of 30 allows at most 10
                    // payload bytes.
                    if (messageLength < 0 || messageLength > (length - 8 - 8 - 4)) {
                        throw new DecodingException("The message length for unencrypted package payload is invalid: messageLength = " + messageLength + "; raw size = " + length);
                    }

                    Bytes payload = new FixedBytesCodec(messageLength).readBytes(reader);

                    rp = new PlainRawPackage(messageId, payload);
                } else {
                    // Requires at least the 8-byte key and 16-byte message key, and a remainder
                    // that fits in an int; for a raw size of 124 the data is 100 bytes.
                    if (length < 8 + 16 || (length - 8 - 16) > Integer.MAX_VALUE) {
                        throw new DecodingException("The raw size for encrypted package is invalid: raw size = " + length);
                    }

                    Bytes messageKey = FixedBytes16Codec.INSTANCE.readBytes(reader);
                    Bytes data = new FixedBytesCodec((int) (length - 8 - 16)).readBytes(reader);

                    rp = new EncryptedRawPackage(key, messageKey, data);
                }
            }

            return rp;
        } catch (Throwable e) {
            throw RawPackageCodec.<RuntimeException>sneakyThrow(e);
        }
    }

    public RawPackage readRawPackageWithLength(Reader reader) {
        return readRawPackage(reader, AbridgedLengthCodec.INSTANCE.readLength(reader));
    }

    /**
     * Produces the byte count writeRawPackage emits: 4 for an error, the two 64-bit fields and
     * 32-bit length plus payload for plain, the key and 16-byte message key plus data for
     * encrypted.
     */
    public int rawPackageSize(RawPackage rp, boolean withLength) {
        int size;

        if (rp instanceof ErrorRawPackage) {
            size = 4;
        } else if (rp instanceof PlainRawPackage) {
            PlainRawPackage prp = (PlainRawPackage) rp;

            size = Int64Codec.INSTANCE.fixedSize() + Int64Codec.INSTANCE.fixedSize() + Int32Codec.INSTANCE.fixedSize() + prp.getPayload().getLength();
        } else if (rp instanceof EncryptedRawPackage) {
            EncryptedRawPackage erp = (EncryptedRawPackage) rp;

            size = Int64Codec.INSTANCE.fixedSize() + FixedBytes16Codec.INSTANCE.getLength() + erp.getEncryptedData().getLength();
        } else {
            throw new IllegalArgumentException("Unexpected RAW package type: " + rp.getClass().getName());
        }

        if (withLength) {
            // The prefix size is computed from the finished body size it will encode, so it is
            // added last.
            size += AbridgedLengthCodec.INSTANCE.size((long) size);
        }

        return size;
    }

    public int rawPackageSizeWithLength(RawPackage rp) {
        return rawPackageSize(rp, true);
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
