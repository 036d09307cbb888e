/*
 * Checked exception that the other file errors extend; constructors pass a message or cause to
 * Exception.
 */
package com.cyroro.im.sdk.file.exception;

public class FileException extends Exception {
    public FileException() {
    }

    public FileException(String detailMessage) {
        super(detailMessage);
    }

    public FileException(Throwable throwable) {
        super(throwable);
    }
}
