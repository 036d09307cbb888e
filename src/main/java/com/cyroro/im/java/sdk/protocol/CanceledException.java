/*
 * TPException for a canceled operation; the message is optional.
 */
package com.cyroro.im.java.sdk.protocol;

public final class CanceledException extends TPException {
    public CanceledException() {
    }

    public CanceledException(String message) {
        super(message);
    }
}
