/*
 * Checked exception for a too-short first name, carrying the rejected length.
 */
package com.cyroro.im.sdk.users.exception;

public class FirstNameTooShortException extends Exception {

    private final int length;

    public FirstNameTooShortException(int length) {
        this.length = length;
    }

    public int getLength() {
        return length;
    }
}
