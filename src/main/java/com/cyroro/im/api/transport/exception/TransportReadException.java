/*
 * Message-less transport failure; adds no fields or behavior to TransportException.
 */
package com.cyroro.im.api.transport.exception;

public class TransportReadException extends TransportException {
}
