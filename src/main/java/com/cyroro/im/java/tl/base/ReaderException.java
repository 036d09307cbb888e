package com.cyroro.im.java.tl.base;

/**
 * A DecodingException subclass for failures while reading input, offering the usual message and
 * cause constructors.
 */
public class ReaderException extends DecodingException {
    public ReaderException() {
    }

    public ReaderException(Throwable cause) {
        super(cause);
    }

    public ReaderException(String detailMessage) {
        super(detailMessage);
    }

    public ReaderException(String detailMessage, Throwable cause) {
        super(detailMessage, cause);
    }
}
