/*
 * Reassembles RawPackages from transport bytes that arrive in arbitrary chunks. onDataReceived
 * appends each chunk to the leftover bytes, checks the stream prefix once, and unmasks and decodes
 * every complete frame. Subclasses get each package through onPackageReceived and the progress on
 * the current frame through onPacketLengthRead. Because pending and prefixRead hold this state,
 * each instance belongs to a single stream.
 */
package com.cyroro.im.java.sdk.protocol;

import com.cyroro.im.java.tl.base.ByteArrayReader;
import com.cyroro.im.java.tl.base.DecodingException;
import com.cyroro.im.java.tl.base.Int24Codec;
import com.cyroro.im.java.tl.base.RawPackage;
import com.cyroro.im.java.tl.base.RawPackageCodec;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Splits a received byte stream into RawPackages. The stream has the framing that
 * TransportConnectionImpl.encodePacket writes: once at the start a 0 byte, a 4-byte nonce and
 * ProtocolCodingHelpers.zeroBlock masked with it; then for each package a fresh 4-byte nonce
 * followed by the abridged length and the package, whose first header bytes (5 for a 4-byte
 * package, 12 with a long length, else 9) are XORed with that nonce. Data may arrive in any chunks.
 */
public abstract class AbstractRawPacketReceiver {

    private static final RawPackageCodec codec = new RawPackageCodec();

    private final String receiverName;
    private byte[] pending = new byte[0];
    private boolean prefixRead = false;

    public AbstractRawPacketReceiver(String receiverName) {
        this.receiverName = receiverName;
    }

    protected abstract void onPackageReceived(RawPackage rp);

    protected abstract void onPacketLengthRead(int bytesProcessed);

    /**
     * Consumes every byte between the buffer's position and limit.
     */
    protected void onDataReceived(ByteBuffer data) throws DecodingException {
        byte[] chunk = new byte[data.remaining()];
        data.get(chunk);
        byte[] all = Arrays.copyOf(pending, pending.length + chunk.length);
        System.arraycopy(chunk, 0, all, pending.length, chunk.length);

        int offset = 0;
        if (!prefixRead) {
            // The prefix is the marker byte, the 4-byte nonce and the masked zero block; nothing
            // is checked until this many bytes have arrived.
            int prefixLength = 1 + 4 + ProtocolCodingHelpers.zeroBlock.length;
            if (all.length < prefixLength) {
                pending = all;
                return;
            }
            if (all[0] != 0) {
                throw new DecodingException(receiverName + ": invalid stream marker " + all[0]);
            }
            for (int i = 0; i < ProtocolCodingHelpers.zeroBlock.length; i++) {
                // Byte i of the block is XORed with nonce byte i % 4, where the nonce starts at
                // all[1].
                if (ProtocolCodingHelpers.xorByte(all[5 + i], all[1 + i % 4]) != ProtocolCodingHelpers.zeroBlock[i]) {
                    throw new DecodingException(receiverName + ": invalid stream prefix");
                }
            }
            offset = prefixLength;
            prefixRead = true;
        }

        while (true) {
            int available = all.length - offset;
            if (available < 4 + 1) {
                break;
            }
            byte[] nonce = Arrays.copyOfRange(all, offset, offset + 4);
            // Only the first length byte is unmasked here, using nonce[0]; the rest of the frame
            // stays masked until the frame is complete.
            int lengthByte = ProtocolCodingHelpers.xorByte(all[offset + 4], nonce[0]);
            int lengthPrefixSize;
            long length;
            if (lengthByte == 0x7f) {
                if (available < 4 + 4) {
                    break;
                }
                byte[] extLength = Arrays.copyOfRange(all, offset + 5, offset + 8);
                for (int i = 0; i < 3; i++) {
                    extLength[i] = ProtocolCodingHelpers.xorByte(extLength[i], nonce[(i + 1) % 4]);
                }
                lengthPrefixSize = 4;
                length = (long) Int24Codec.INSTANCE.readInt24(new ByteArrayReader(extLength)) * 4;
            } else if (lengthByte < 0) {
                throw new DecodingException(receiverName + ": invalid length data");
            } else {
                lengthPrefixSize = 1;
                length = (long) lengthByte * 4;
            }
            // For example, lengthByte 3 gives length 12 and packetSize 13, so the frame spans 17
            // bytes including its nonce.
            long packetSize = lengthPrefixSize + length;
            // This is reported before the completeness check, so a partial frame still reports how
            // many of its bytes are present.
            onPacketLengthRead((int) Math.min(available - 4, packetSize));
            if (available - 4 < packetSize) {
                break;
            }
            byte[] packet = Arrays.copyOfRange(all, offset + 4, offset + 4 + (int) packetSize);
            // The count includes the length prefix. That prefix was unmasked separately into
            // lengthByte and extLength, but packet still holds the masked copy.
            int maskedBytes = lengthByte == 1 ? 5 : (lengthByte == 0x7f ? 12 : 9);
            ProtocolCodingHelpers.xorInPlace(packet, maskedBytes, nonce);
            offset += 4 + (int) packetSize;
            ByteArrayReader reader = new ByteArrayReader(packet);
            reader.skip(lengthPrefixSize);
            onPackageReceived(codec.readRawPackage(reader, length));
        }
        // The unconsumed tail, anything from a partial nonce to a partial frame, is kept for the
        // next call.
        pending = Arrays.copyOfRange(all, offset, all.length);
    }
}
