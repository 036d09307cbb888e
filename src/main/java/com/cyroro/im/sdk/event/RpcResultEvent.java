/*
 * Base class for events that report success or failure. A null error means success, and toTLError
 * turns whatever error is held into a TLError. Subclasses pass the Throwable to the second
 * constructor or leave it null.
 */
package com.cyroro.im.sdk.event;

import com.cyroro.im.api.rpc.exception.RpcException;
import com.cyroro.im.api.v2.rpc.error.TLNoError;
import com.cyroro.im.api.v2.rpc.error.TLUnknownError;
import com.cyroro.im.java.sdk.protocol.RpcErrorException;
import com.cyroro.im.java.tl.api.models.TLError;

public class RpcResultEvent {

    protected Throwable error;

    public RpcResultEvent() {
    }

    public RpcResultEvent(Throwable error) {
        this.error = error;
    }

    public boolean isSuccess() {
        return error == null;
    }

    public TLError toTLError() {

        final TLError tlError;

        if (error instanceof RpcException) {
            tlError = ((RpcException) error).getError();
        } else if (error instanceof RpcErrorException) {
            tlError = ((RpcErrorException) error).getError();
        } else if (error == null) {
            tlError = new TLNoError();
        } else {
            // For any other Throwable, its message becomes the TLUnknownError text when it is
            // non-null and non-empty; otherwise the class's simple name is used. For example, an
            // IllegalStateException created without a message yields the text
            // IllegalStateException.
            final boolean hasMessage = error.getMessage() != null &&
                    !error.getMessage().isEmpty();

            String defaultCode = error.getClass().getSimpleName();

            tlError = new TLUnknownError(hasMessage ? error.getMessage() : defaultCode);
        }

        return tlError;
    }

    public Throwable getError() {
        return error;
    }
}
