package com.cyroro.im.sdk.network.exception;

/**
 * Signals that SDK does not have network connection.
 */
public class NoNetworkException extends Exception {
}
