package com.cyroro.im.sdk.service;

/**
 * What the input panel shows for a message being replied to, in the order
 * ConversationPresenter.showReplyInfo hands it to the view: the header line (the sender's name),
 * the message's preview text, and the uri of its picture as text (null when the message has none).
 */
public class ReplyInfo {
    private final String message;
    private final String sender;
    private final String text;

    public ReplyInfo(String message, String sender, String text) {
        this.message = message;
        this.sender = sender;
        this.text = text;
    }

    public String getMessage() {
        return message;
    }

    public String getSender() {
        return sender;
    }

    public String getText() {
        return text;
    }
}
