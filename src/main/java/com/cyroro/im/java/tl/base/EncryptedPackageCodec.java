/*
 * Serializes an EncryptedPackage as three 8-byte fields, two 4-byte fields, and then the raw
 * payload. No padding is added, because the payload length must already be a multiple of 4. size
 * adds the fixed 32 bytes to the payload length, and encode calls it to reserve room before
 * writing.
 */
package com.cyroro.im.java.tl.base;

/**
 * The wire order is salt, sessionId, messageId, seqNo, payload length, payload.
 * readEncryptedPackage reads in the same order, so keep the two in step.
 */
public class EncryptedPackageCodec extends GenericCodec<EncryptedPackage> {
    public static final EncryptedPackageCodec INSTANCE = new EncryptedPackageCodec();

    @Override
    public EncryptedPackage decode(Reader reader) {
        return readEncryptedPackage(reader);
    }

    @Override
    public void encode(Writer w, EncryptedPackage enc) {
        // size runs first and throws the same IllegalArgumentException for a misaligned payload,
        // so nothing is written in that case.
        ensureCapacity(w, size(enc));
        if (enc.getPayload().getLength() % 4 != 0) {
            throw new IllegalArgumentException("Invalid payload length. Payload length must be multiple of 4");
        }

        Int64Codec.INSTANCE.encode(w, enc.getSalt());
        Int64Codec.INSTANCE.encode(w, enc.getSessionId());
        Int64Codec.INSTANCE.encode(w, enc.getMessageId());
        Int32Codec.INSTANCE.encode(w, enc.getSeqNo());
        Int32Codec.INSTANCE.encode(w, enc.getPayload().getLength());
        w.writeBytes(enc.getPayload().getData());
    }

    public EncryptedPackage readEncryptedPackage(Reader r) {
        EncryptedPackage enc = new EncryptedPackage();
        enc.setSalt(Int64Codec.INSTANCE.readInt64(r));
        enc.setSessionId(Int64Codec.INSTANCE.readInt64(r));
        enc.setMessageId(Int64Codec.INSTANCE.readInt64(r));
        enc.setSeqNo(Int32Codec.INSTANCE.readInt32(r));
        // The length is used as read; unlike encode, decoding does not require it to be a multiple
        // of 4.
        int payloadLength = Int32Codec.INSTANCE.readInt32(r);

        // A new FixedBytesCodec reads exactly payloadLength bytes; a stream that is too short ends
        // in the reader's end-of-stream failure.
        enc.setPayload(
                new FixedBytesCodec(payloadLength).readBytes(r)
        );

        return enc;
    }

    @Override
    public int size(EncryptedPackage enc) {
        if (enc.getPayload().getLength() % 4 != 0) {
            throw new IllegalArgumentException("Invalid payload length. Payload length must be multiple of 4");
        }
        // A 16-byte payload gives 8 + 8 + 8 + 4 + 4 + 16 = 48 bytes.
        return Int64Codec.INSTANCE.fixedSize() +
                Int64Codec.INSTANCE.fixedSize() +
                Int64Codec.INSTANCE.fixedSize() +
                Int32Codec.INSTANCE.fixedSize() +
                Int32Codec.INSTANCE.fixedSize() +
                enc.getPayload().getLength();
    }
}
