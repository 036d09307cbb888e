/*
 * Subtype of TPException, so callers can catch timeouts on their own or as TPException.
 */
package com.cyroro.im.java.sdk.protocol;

public class TimeoutException extends TPException {

    public TimeoutException() {
        super();
    }

    public TimeoutException(String message) {
        super(message);
    }
}
