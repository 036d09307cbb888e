/*
 * Checked exception for a too-short last name, carrying the rejected length.
 */
package com.cyroro.im.sdk.users.exception;

public class LastNameTooShortException extends Exception {

    private final int length;

    public LastNameTooShortException(int length) {
        this.length = length;
    }

    public int getLength() {
        return length;
    }
}
