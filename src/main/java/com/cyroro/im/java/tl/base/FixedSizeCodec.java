/*
 * Marker for codecs whose size does not depend on the value; it adds no methods.
 */
package com.cyroro.im.java.tl.base;

@SuppressWarnings("unused")
public interface FixedSizeCodec<T> extends Codec<T> {
}
