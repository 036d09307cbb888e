package com.cyroro.im.sdk.interactor.errors;

/**
 * The account has no user of its own stored for the organization a public link points to.
 */
public class ErrorUserNotRegister extends Exception {
}
