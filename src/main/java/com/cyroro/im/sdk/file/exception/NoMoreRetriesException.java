/*
 * File error raised with a retry limit; the message and the stored field both carry that count.
 */
package com.cyroro.im.sdk.file.exception;

public class NoMoreRetriesException extends FileException {

    private final int maxRetries;

    public NoMoreRetriesException(int maxRetries) {
        super("Exceed max retry count: " + maxRetries);
        this.maxRetries = maxRetries;
    }
}
