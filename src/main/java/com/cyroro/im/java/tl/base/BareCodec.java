package com.cyroro.im.java.tl.base;

/**
 * This class is used to denote bare codecs
 */
public abstract class BareCodec<T> extends GenericCodec<T> {

}
