/*
 * TPException used when a send finds no open connection.
 */
package com.cyroro.im.java.sdk.protocol;

public final class ConnectionClosedException extends TPException {
    public ConnectionClosedException() {
    }

    public ConnectionClosedException(String message) {
        super(message);
    }
}
