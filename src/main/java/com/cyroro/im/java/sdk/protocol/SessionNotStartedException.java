/*
 * A TPException subclass with a no-argument constructor and a message constructor.
 */
package com.cyroro.im.java.sdk.protocol;

public class SessionNotStartedException extends TPException {
    public SessionNotStartedException() {
    }

    public SessionNotStartedException(String systemError) {
        super(systemError);
    }
}
