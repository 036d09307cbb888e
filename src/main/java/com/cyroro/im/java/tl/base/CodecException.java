/*
 * Checked base exception for codec failures; DecodingException and EncodingException extend it.
 */
package com.cyroro.im.java.tl.base;

public class CodecException extends Exception {
    public CodecException() {
    }

    public CodecException(Throwable throwable) {
        super(throwable);
    }

    public CodecException(String message) {
        super(message);
    }

    public CodecException(String message, Throwable throwable) {
        super(message, throwable);
    }
}
