/*
 * Immutable value object holding the three parts of an encrypted package, set once in the
 * constructor; it does no encryption and no checks, not even of the message key's length.
 */
package com.cyroro.im.java.tl.base;

/**
 * An encrypted package: the auth key id, the 16-byte message key and the encrypted data.
 */
public class EncryptedRawPackage extends RawPackage {
    private final long keyId;
    private final Bytes msgKey;
    private final Bytes encryptedData;

    public EncryptedRawPackage(long keyId, Bytes msgKey, Bytes encryptedData) {
        this.keyId = keyId;
        this.msgKey = msgKey;
        this.encryptedData = encryptedData;
    }

    public long getKeyId() {
        return keyId;
    }

    public Bytes getMsgKey() {
        return msgKey;
    }

    public Bytes getEncryptedData() {
        return encryptedData;
    }
}
