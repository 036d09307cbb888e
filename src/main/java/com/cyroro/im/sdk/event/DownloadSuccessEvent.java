/*
 * Carries one Message, readable through the public final field or through getMessage.
 */
package com.cyroro.im.sdk.event;

import com.cyroro.im.model.Message;

public class DownloadSuccessEvent {

    public final Message message;

    public DownloadSuccessEvent(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }
}
