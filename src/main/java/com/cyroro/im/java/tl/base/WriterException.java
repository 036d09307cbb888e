package com.cyroro.im.java.tl.base;

/**
 * An EncodingException subclass with only the default constructor, for failures while writing.
 */
public class WriterException extends EncodingException {
}
