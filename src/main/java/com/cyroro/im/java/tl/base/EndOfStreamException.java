/*
 * Raised when a read asks for more bytes than remain; ByteArrayReader wraps
 * BufferUnderflowException in it and also throws it before an oversized readBytes.
 */
package com.cyroro.im.java.tl.base;

@SuppressWarnings("WeakerAccess")
public class EndOfStreamException extends ReaderException {
    public EndOfStreamException() {
    }

    public EndOfStreamException(Throwable throwable) {
        super(throwable);
    }

    public EndOfStreamException(String message) {
        super(message);
    }

    public EndOfStreamException(String message, Throwable throwable) {
        super(message, throwable);
    }
}
