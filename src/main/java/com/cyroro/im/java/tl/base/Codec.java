/*
 * Contract for a binary format: size gives the byte count encode writes, and decode reads those
 * bytes back.
 */
package com.cyroro.im.java.tl.base;

public interface Codec<T> {
    int size(T object);

    void encode(Writer writer, T object) throws EncodingException;

    T decode(Reader reader);
}
