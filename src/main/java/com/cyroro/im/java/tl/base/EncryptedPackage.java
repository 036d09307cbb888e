/*
 * Mutable holder for the header fields and payload that EncryptedPackageCodec writes and reads.
 * The no-argument constructor leaves every field at its default so the decoder can fill them
 * through setters.
 */
package com.cyroro.im.java.tl.base;

public class EncryptedPackage {
    private long authKeyId;
    private long salt;
    private long sessionId;
    private long messageId;
    private int seqNo;
    /**
     * The payload must be set, and its length a multiple of 4, before EncryptedPackageCodec will
     * size or encode the package.
     */
    private Bytes payload;

    public EncryptedPackage() {
    }

    public EncryptedPackage(long authKeyId, long salt, long sessionId, long messageId, int seqNo, Bytes payload) {
        this.authKeyId = authKeyId;
        this.salt = salt;
        this.sessionId = sessionId;
        this.messageId = messageId;
        this.seqNo = seqNo;
        this.payload = payload;
    }

    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public Bytes getPayload() {
        return payload;
    }

    public void setPayload(Bytes payload) {
        this.payload = payload;
    }

    public long getSalt() {
        return salt;
    }

    public void setSalt(long salt) {
        this.salt = salt;
    }

    public int getSeqNo() {
        return seqNo;
    }

    public void setSeqNo(int seqNo) {
        this.seqNo = seqNo;
    }

    public long getSessionId() {
        return sessionId;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }
}
