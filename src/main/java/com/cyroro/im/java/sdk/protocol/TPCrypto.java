/*
 * Builds an AES key and IV from four SHA-1 digests, each over the whole authKey joined with slices
 * of msgKey, and then runs AES-IGE over the message with them. Both methods are stateless and put
 * the key and IV together the same way. They differ only in where the msgKey slices start.
 */
package com.cyroro.im.java.sdk.protocol;

import com.cyroro.im.java.sdk.util.CryptoUtil;
import com.cyroro.im.java.sdk.util.Util;
import com.cyroro.im.java.tl.base.Bytes;

public class TPCrypto {

    /**
     * Reads msgKey up to byte 128, because the last slice starts at 96 and spans 32 bytes, so
     * msgKey must hold at least that many bytes.
     */
    public static Bytes decrypt(Bytes message, Bytes authKey, Bytes msgKey) {
        // Derives the cipher key and IV from hashes over slices of the key material
        byte[] sha1a = CryptoUtil.sha1(Util.concat(authKey.getData(), Util.copyRange(msgKey.getData(), 0, 32)));
        byte[] sha1b = CryptoUtil.sha1(Util.concat(Util.copyRange(msgKey.getData(), 32, 16),
                authKey.getData(),
                Util.copyRange(msgKey.getData(), 48, 16)));
        byte[] sha1c = CryptoUtil.sha1(Util.concat(Util.copyRange(msgKey.getData(), 64, 32), authKey.getData()));
        byte[] sha1d = CryptoUtil.sha1(Util.concat(authKey.getData(), Util.copyRange(msgKey.getData(), 96, 32)));
        // Taking copyRange as offset and length, the key is 8 + 12 + 12 = 32 bytes for AES-256,
        // and the IV below is 12 + 8 + 4 + 8 = 32 bytes, the two blocks IGE mode needs.
        byte[] key = Util.concat(Util.copyRange(sha1a, 0, 8), Util.copyRange(sha1b, 8, 12), Util.copyRange(sha1c, 4, 12));
        byte[] iv = Util.concat(Util.copyRange(sha1a, 8, 12), Util.copyRange(sha1b, 0, 8),
                Util.copyRange(sha1c, 16, 4), Util.copyRange(sha1d, 0, 8));
        byte[] result = null;
        try {
            result = CryptoUtil.aesIgeDecrypt(message.getData(), key, iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Bytes(result);
    }

    /**
     * Reads msgKey up to byte 136, because the last slice starts at 104 and spans 32 bytes.
     */
    public static Bytes encrypt(Bytes message, Bytes authKey, Bytes msgKey) {
        // Same derivation as decrypt, shifted by 8 bytes into the key material
        byte[] sha1a = CryptoUtil.sha1(Util.concat(authKey.getData(), Util.copyRange(msgKey.getData(), 8, 32)));
        byte[] sha1b = CryptoUtil.sha1(Util.concat(Util.copyRange(msgKey.getData(), 40, 16),
                                              authKey.getData(),
                                              Util.copyRange(msgKey.getData(), 56, 16)));
        byte[] sha1c = CryptoUtil.sha1(Util.concat(Util.copyRange(msgKey.getData(), 72, 32), authKey.getData()));
        byte[] sha1d = CryptoUtil.sha1(Util.concat(authKey.getData(), Util.copyRange(msgKey.getData(), 104, 32)));
        byte[] key = Util.concat(Util.copyRange(sha1a, 0, 8), Util.copyRange(sha1b, 8, 12), Util.copyRange(sha1c, 4, 12));
        byte[] iv = Util.concat(Util.copyRange(sha1a, 8, 12), Util.copyRange(sha1b, 0, 8),
                           Util.copyRange(sha1c, 16, 4), Util.copyRange(sha1d, 0, 8));
        byte[] result = CryptoUtil.aesIgeEncrypt(message.getData(), key, iv);
        return new Bytes(result);
    }
}
