/*
 * Carries one String message, set once. toString wraps it in single quotes, so a null message
 * prints as 'null'.
 */
package com.cyroro.im.sdk.event;

public class NewAuthorizationEvent {

    private final String message;

    public NewAuthorizationEvent(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "NewAuthorizationEvent{" +
                "message='" + message + '\'' +
                '}';
    }

    public String getMessage() {
        return message;
    }
}
