/*
 * Checked exception for input that cannot be decoded; decode signatures omit it, so it reaches
 * callers through sneakyThrow.
 */
package com.cyroro.im.java.tl.base;

@SuppressWarnings("WeakerAccess")
public class DecodingException extends CodecException {
    public DecodingException() {
    }

    public DecodingException(Throwable throwable) {
        super(throwable);
    }

    public DecodingException(String message) {
        super(message);
    }

    public DecodingException(String message, Throwable throwable) {
        super(message, throwable);
    }
}
