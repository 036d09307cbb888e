package com.cyroro.im.api.transport.exception;

/**
 * Thrown if unknown exception occured.
 */
public class TransportUnknownException extends TransportException {
}
