package com.cyroro.im.api.transport.exception;

/**
 * Thrown if connection failed.
 */
public class TransportConnectException extends TransportException { }
