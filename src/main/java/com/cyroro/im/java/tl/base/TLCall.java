package com.cyroro.im.java.tl.base;

/**
 * Marker extending TLType for calls, with R naming the result type; it adds no members.
 */
public interface TLCall<R> extends TLType {

}
