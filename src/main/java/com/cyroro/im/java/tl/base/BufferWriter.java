/*
 * A Writer that can be told in advance how many bytes an encode will need.
 */
package com.cyroro.im.java.tl.base;

public interface BufferWriter extends Writer {
    void ensureCapacity(int capacity);
}
