/*
 * Transport failure carrying the fixed message for a misaligned packet.
 */
package com.cyroro.im.api.transport.exception;

public class TransportAlignException extends TransportException {

    public TransportAlignException() {
        super("Packet is not aligned.");
    }
}
