/*
 * Checked exception that carries the phone number it was raised for, readable through
 * getPhoneNumber.
 */
package com.cyroro.im.sdk.users.exception;

public class PhoneNumberNotRegisteredException extends Exception {

    private final String phoneNumber;

    public PhoneNumberNotRegisteredException(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
