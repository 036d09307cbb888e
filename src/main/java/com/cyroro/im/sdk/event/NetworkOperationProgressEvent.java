/*
 * Holds a Message and two public final ints, percentsLoaded and total, stored as passed with no
 * range check. Only the message has a getter.
 */
package com.cyroro.im.sdk.event;

import com.cyroro.im.model.Message;

public class NetworkOperationProgressEvent {

    public final Message message;
    public final int percentsLoaded;

    public final int total;

    public NetworkOperationProgressEvent(Message message, int percentsLoaded, int total) {
        this.message = message;
        this.percentsLoaded = percentsLoaded;
        this.total = total;
    }

    public Message getMessage() {
        return message;
    }
}
