/*
 * Checked exception for a value an encoder cannot write, such as a wrong fixed length.
 */
package com.cyroro.im.java.tl.base;

public class EncodingException extends CodecException {
    public EncodingException() {
    }

    public EncodingException(String message) {
        super(message);
    }
}
