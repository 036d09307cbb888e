/*
 * Pairs a Message with a Throwable in two public final fields, both set by the constructor.
 */
package com.cyroro.im.sdk.event;

import com.cyroro.im.model.Message;

public class DownloadErrorEvent {

    public final Message message;
    public final Throwable error;

    public DownloadErrorEvent(Message message, Throwable error) {
        this.message = message;
        this.error = error;
    }
}
