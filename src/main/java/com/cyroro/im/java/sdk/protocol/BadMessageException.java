/*
 * TPException for a rejected message, carrying its message id and numeric error code; the
 * two-argument constructor builds its text from both values.
 */
package com.cyroro.im.java.sdk.protocol;

public class BadMessageException extends TPException {

    private final long messageId;
    private final int errorCode;

    public BadMessageException(long messageId, int errorCode, String s) {
        super(s);
        this.messageId = messageId;
        this.errorCode = errorCode;
    }

    public BadMessageException(long messageId, int errorCode) {
        this(messageId, errorCode, "BadMessage: messageId = " + messageId + "; errorCode = " + errorCode + ".");
    }
}
