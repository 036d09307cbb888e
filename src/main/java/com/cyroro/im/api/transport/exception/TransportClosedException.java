package com.cyroro.im.api.transport.exception;

/**
 * Thrown if some operation cannot be performed because of the closed transport session.
 */
public class TransportClosedException extends TransportException { }
