/*
 * Checked exception thrown when a rid cannot be read from a ByteBuffer, because of a wrong header,
 * too few bytes or a wrapped read failure.
 */
package com.cyroro.im.db.peer;

public class TPDecodingException extends Exception {
    public TPDecodingException() {
    }

    public TPDecodingException(final String detailMessage) {
        super(detailMessage);
    }

    public TPDecodingException(final String detailMessage, final Throwable throwable) {
        super(detailMessage, throwable);
    }

    public TPDecodingException(final Throwable throwable) {
        super(throwable);
    }
}
