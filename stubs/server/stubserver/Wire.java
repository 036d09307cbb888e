/*
 * Frames packages for the socket and encrypts and decrypts their bodies with AES-IGE, using keys
 * derived from SHA-1 of the message key and slices of the auth key. Readers call readPrefix once
 * per stream and then readPackage for each package; writers pass first=true to frame only for the
 * first package of a stream, so that the prefix is sent once.
 */
package stubserver;

import com.cyroro.im.java.sdk.util.CryptoUtil;
import com.cyroro.im.java.sdk.util.Util;
import com.cyroro.im.java.tl.base.ByteArrayReader;
import com.cyroro.im.java.tl.base.ByteArrayWriter;
import com.cyroro.im.java.tl.base.Bytes;
import com.cyroro.im.java.tl.base.EncryptedPackage;
import com.cyroro.im.java.tl.base.EncryptedPackageCodec;
import com.cyroro.im.java.tl.base.EncryptedRawPackage;
import com.cyroro.im.java.tl.base.RawPackage;
import com.cyroro.im.java.tl.base.RawPackageCodec;

import java.io.DataInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.SecureRandom;

/**
 * The transport and the session cipher, as the client's TransportConnectionImpl, SessionImpl and
 * TPCrypto lay them out. A stream opens with 0, a 4-byte nonce and a masked zero block; each
 * package then comes as a 4-byte nonce and the abridged-length RawPackage, whose first header
 * bytes (5, 12 or 9, by the length byte) are XORed with that nonce. The server writes the same way.
 */
final class Wire {
    static final SecureRandom RANDOM = new SecureRandom();
    private static final RawPackageCodec CODEC = new RawPackageCodec();

    private Wire() { }

    /** Reads the stream prefix; false if the peer does not speak this transport. */
    static boolean readPrefix(DataInputStream in) throws IOException {
        byte[] prefix = new byte[9];
        in.readFully(prefix);
        for (int i = 0; i < 4; i++) {
            if ((prefix[5 + i] ^ prefix[1 + i]) != 0) return false;
        }
        return prefix[0] == 0;
    }

    static RawPackage readPackage(DataInputStream in) throws IOException {
        byte[] nonce = new byte[4];
        in.readFully(nonce);
        int first = in.readUnsignedByte();
        int length = (first ^ nonce[0]) & 0xff;
        byte[] head;
        if (length == 0x7f) {
            head = new byte[4];
            in.readFully(head, 1, 3);
            length = ((head[1] ^ nonce[1]) & 0xff) | ((head[2] ^ nonce[2]) & 0xff) << 8 | ((head[3] ^ nonce[3]) & 0xff) << 16;
        } else {
            head = new byte[1];
        }
        head[0] = (byte) first;
        if (length <= 0 || length > (1 << 22)) throw new IOException("bad package length " + length);
        byte[] whole = new byte[head.length + length * 4];
        System.arraycopy(head, 0, whole, 0, head.length);
        in.readFully(whole, head.length, length * 4);
        mask(whole, nonce, head.length == 4 ? 12 : length == 1 ? 5 : 9);
        return CODEC.readRawPackageWithLength(new ByteArrayReader(whole));
    }

    /** One package as it goes on the wire; the first one of a stream carries the prefix. */
    static byte[] frame(RawPackage rp, boolean first) throws Exception {
        ByteArrayWriter w = new ByteArrayWriter();
        CODEC.writeRawPackage(w, rp, true);
        byte[] pkg = w.toByteArray();
        byte[] nonce = new byte[4];
        RANDOM.nextBytes(nonce);
        mask(pkg, nonce, pkg[0] == 1 ? 5 : pkg[0] == 0x7f ? 12 : 9);
        if (!first) return Util.concat(nonce, pkg);
        byte[] streamNonce = new byte[4];
        RANDOM.nextBytes(streamNonce);
        return Util.concat(new byte[] {0}, streamNonce, streamNonce, nonce, pkg);
    }

    /** XORs the first n header bytes with the package nonce. */
    private static void mask(byte[] pkg, byte[] nonce, int n) {
        for (int i = 0; i < n && i < pkg.length; i++) pkg[i] ^= nonce[i % 4];
    }

    /** Client to server: key material from offset 8; server to client: from 0. */
    private static byte[][] keyIv(byte[] msgKey, byte[] authKey, int x) {
        byte[] a = CryptoUtil.sha1(Util.concat(msgKey, Util.copyRange(authKey, x, 32)));
        byte[] b = CryptoUtil.sha1(Util.concat(Util.copyRange(authKey, 32 + x, 16), msgKey, Util.copyRange(authKey, 48 + x, 16)));
        byte[] c = CryptoUtil.sha1(Util.concat(Util.copyRange(authKey, 64 + x, 32), msgKey));
        byte[] d = CryptoUtil.sha1(Util.concat(msgKey, Util.copyRange(authKey, 96 + x, 32)));
        return new byte[][] {
                Util.concat(Util.copyRange(a, 0, 8), Util.copyRange(b, 8, 12), Util.copyRange(c, 4, 12)),
                Util.concat(Util.copyRange(a, 8, 12), Util.copyRange(b, 0, 8), Util.copyRange(c, 16, 4), Util.copyRange(d, 0, 8))};
    }

    static byte[] msgKey(byte[] serialized) {
        return Util.copyRange(CryptoUtil.sha1(serialized), 4, 16);
    }

    /** Decrypts a client package; the message key must match the decrypted content. */
    static EncryptedPackage open(EncryptedRawPackage rp, byte[] authKey) throws Exception {
        byte[] msgKey = rp.getMsgKey().getData();
        byte[][] ki = keyIv(msgKey, authKey, 8);
        byte[] plain = CryptoUtil.aesIgeDecrypt(rp.getEncryptedData().getData(), ki[0], ki[1]);
        EncryptedPackage pkg = EncryptedPackageCodec.INSTANCE.deserialize(plain);
        if (!MessageDigest.isEqual(msgKey, msgKey(EncryptedPackageCodec.INSTANCE.serialize(pkg)))) {
            throw new SecurityException("message key mismatch");
        }
        return pkg;
    }

    /** Encrypts one server message, laid out as the client's SessionImpl.buildRawPackage does. */
    static EncryptedRawPackage seal(long authKeyId, byte[] authKey, long salt, long sessionId,
                                    long msgId, int seqNo, byte[] body) throws Exception {
        EncryptedPackage pkg = new EncryptedPackage(authKeyId, salt, sessionId, msgId, seqNo, new Bytes(body));
        byte[] data = EncryptedPackageCodec.INSTANCE.serialize(pkg);
        byte[] msgKey = msgKey(data);
        byte[][] ki = keyIv(msgKey, authKey, 0);
        byte[] enc = CryptoUtil.aesIgeEncrypt(Util.pad(data, 16), ki[0], ki[1]);
        return new EncryptedRawPackage(authKeyId, new Bytes(msgKey), new Bytes(enc));
    }

    // EncryptedPackage names its fields after the client's constructor call
    // (authKeyId, salt, sessionId, messageId, seqNo, body): these read them back.
    static long salt(EncryptedPackage p) {
        return p.getSalt();
    }

    static long sessionId(EncryptedPackage p) {
        return p.getSessionId();
    }

    static long messageId(EncryptedPackage p) {
        return p.getMessageId();
    }
}
