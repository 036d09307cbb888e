/*
 * Checked exception type that adds no state or behaviour; each constructor passes its message,
 * cause or suppression and stack-trace flags unchanged to Exception.
 */
package com.cyroro.im.java.sdk.protocol;

public class TPException extends Exception {

    public TPException() {
        super();
    }

    public TPException(String message) {
        super(message);
    }

    public TPException(String message, Throwable cause) {
        super(message, cause);
    }

    public TPException(Throwable cause) {
        super(cause);
    }

    protected TPException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }

}
