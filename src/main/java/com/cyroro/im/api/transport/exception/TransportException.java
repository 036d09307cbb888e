package com.cyroro.im.api.transport.exception;

/**
 * Basic class for all exceptions and failures occured in transport.
 */
public abstract class TransportException extends Exception {
    /**
     * Subclasses without their own constructor come through here, so their message stays null.
     */
    public TransportException() { }
    public TransportException(String msg) {
        super(msg);
    }
}
