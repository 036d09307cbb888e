package com.cyroro.im.api.transport.exception;

/**
 * Thrown if unexpected drop of connection has occured.
 */
public class TransportConnectionDropException extends TransportException { }
