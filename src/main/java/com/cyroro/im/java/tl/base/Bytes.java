/*
 * Holds the given byte array without copying it; getData returns that same array, so changes to it
 * show through.
 */
package com.cyroro.im.java.tl.base;

import com.cyroro.im.java.tl.utils.Formatters;

public class Bytes {
    private final byte[] data;

    public Bytes(byte[] data) {
        this.data = data;
    }

    @SuppressWarnings("WeakerAccess")
    public byte[] getData() {
        return data;
    }

    @SuppressWarnings("WeakerAccess")
    public int getLength() {
        return data.length;
    }

    @Override
    public String toString() {
        return Formatters.formatBytes(this);
    }
}
