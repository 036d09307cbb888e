package com.cyroro.im.sdk.service;

/**
 * What the input panel shows for a message being replied to: the sender's name, the message's
 * preview text, and the uri of its picture as text (null when the message has none).
 */
public class ReplyInfo {
    private final String sender;
    private final String message;
    private final String text;

    public ReplyInfo(String sender, String message, String text) {
        this.sender = sender;
        this.message = message;
        this.text = text;
    }

    public String getSender() {
        return sender;
    }

    public String getMessage() {
        return message;
    }

    public String getText() {
        return text;
    }
}
