/*
 * Checked exception thrown by encodeObject implementations, which wrap any failure raised while
 * building the encoded byte array.
 */
package com.cyroro.im.db.peer;

public class TPEncodingException extends Exception {
    public TPEncodingException() {
    }

    public TPEncodingException(final String detailMessage) {
        super(detailMessage);
    }

    public TPEncodingException(final String detailMessage, final Throwable throwable) {
        super(detailMessage, throwable);
    }

    public TPEncodingException(final Throwable throwable) {
        super(throwable);
    }
}
