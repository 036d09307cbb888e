/*
 * A RawPackage that carries an integer code, which stays 0 when the no-argument constructor is
 * used.
 */
package com.cyroro.im.java.tl.base;

public class ErrorRawPackage extends RawPackage {

    private int code = 0;

    public ErrorRawPackage() {
    }

    @SuppressWarnings("WeakerAccess")
    public ErrorRawPackage(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
