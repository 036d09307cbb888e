package com.cyroro.im.java.tl.base;

/**
 * A DecodingException for input values a decoder did not expect, with an optional message.
 */
public class UnexpectedValue extends DecodingException {
    public UnexpectedValue() {
    }

    public UnexpectedValue(String detailMessage) {
        super(detailMessage);
    }
}
