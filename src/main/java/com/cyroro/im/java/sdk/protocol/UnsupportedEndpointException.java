/*
 * An IOException subtype with an optional message; it adds no fields or behaviour of its own.
 */
package com.cyroro.im.java.sdk.protocol;

import java.io.IOException;

public class UnsupportedEndpointException extends IOException {
    public UnsupportedEndpointException() {}

    public UnsupportedEndpointException(String message) {
        super(message);
    }
}
