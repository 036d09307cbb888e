/*
 * Holds a Message, an int part and a long offset, all public and final and stored as passed. Only
 * the message also has a getter.
 */
package com.cyroro.im.sdk.event;

import com.cyroro.im.model.Message;

public class DownloadCancelEvent {

    public final Message message;
    public final int part;
    public final long offset;

    public DownloadCancelEvent(Message message, int part, long offset) {
        this.message = message;
        this.part = part;
        this.offset = offset;
    }

    public Message getMessage() {
        return message;
    }
}
