/*
 * Carries one Message in a public final field, set once by the constructor.
 */
package com.cyroro.im.sdk.event;

import com.cyroro.im.model.Message;

public class AudioEvent {

    public final Message message;

    public AudioEvent(Message message) {
        this.message = message;
    }
}
