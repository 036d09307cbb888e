package com.cyroro.im.java.tl.base;

/**
 * Mutable holder. The no-arg constructor leaves payload null, while EncryptedPackageCodec calls
 * getPayload().getLength(), so set a payload first.
 */
public class EncryptedPackage {
    private long messageId;
    private long chatId;
    private long accessHash;
    private long sessionId;
    private int seqNo;
    private Bytes payload;

    public EncryptedPackage() {
    }

    public EncryptedPackage(long messageId, long chatId, long accessHash, long sessionId, int seqNo, Bytes payload) {
        this.messageId = messageId;
        this.chatId = chatId;
        this.accessHash = accessHash;
        this.sessionId = sessionId;
        this.seqNo = seqNo;
        this.payload = payload;
    }

    public long getSessionId() {
        return sessionId;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public Bytes getPayload() {
        return payload;
    }

    public void setPayload(Bytes payload) {
        this.payload = payload;
    }

    public long getChatId() {
        return chatId;
    }

    public void setChatId(long chatId) {
        this.chatId = chatId;
    }

    public int getSeqNo() {
        return seqNo;
    }

    public void setSeqNo(int seqNo) {
        this.seqNo = seqNo;
    }

    public long getAccessHash() {
        return accessHash;
    }

    public void setAccessHash(long accessHash) {
        this.accessHash = accessHash;
    }
}
