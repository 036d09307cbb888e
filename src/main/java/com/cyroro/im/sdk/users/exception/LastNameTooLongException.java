/*
 * Checked exception for an overlong last name, carrying the rejected length.
 */
package com.cyroro.im.sdk.users.exception;

public class LastNameTooLongException extends Exception {

    private final int length;

    public LastNameTooLongException(int length) {
        this.length = length;
    }

    public int getLength() {
        return length;
    }
}
