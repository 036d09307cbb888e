/*
 * TPException subtype for authentication failures, with the usual message and cause constructor
 * forms.
 */
package com.cyroro.im.java.sdk.protocol;

public class AuthenticationException extends TPException {
    public AuthenticationException() {
    }

    public AuthenticationException(String message) {
        super(message);
    }

    public AuthenticationException(String message, Throwable cause) {
        super(message, cause);
    }

    public AuthenticationException(Throwable cause) {
        super(cause);
    }
}
