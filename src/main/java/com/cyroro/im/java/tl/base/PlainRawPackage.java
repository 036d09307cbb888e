/*
 * Holds an unencrypted package: a message id and its payload bytes, set only through the
 * two-argument constructor since there are no setters.
 */
package com.cyroro.im.java.tl.base;

public class PlainRawPackage extends RawPackage {
    private Long messageId;
    private Bytes payload;

    public PlainRawPackage() {
    }

    public PlainRawPackage(Long messageId, Bytes payload) {
        this.messageId = messageId;
        this.payload = payload;
    }

    public Long getMessageId() {
        return messageId;
    }

    public Bytes getPayload() {
        return payload;
    }
}
