package com.cyroro.im.api.transport.exception;

/**
 * Thrown on a server side transport failure.
 */
public class TransportServerException extends TransportException { }
