/*
 * Checked exception recording the phone number it was raised for.
 */
package com.cyroro.im.sdk.users.exception;

public class PhoneNumberInvalidException extends Exception {

    private final String phoneNumber;

    public PhoneNumberInvalidException(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
