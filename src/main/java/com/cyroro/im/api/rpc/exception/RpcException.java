package com.cyroro.im.api.rpc.exception;

import com.cyroro.im.api.v2.rpc.error.TLWorkError;
import com.cyroro.im.java.tl.api.models.TLError;

/**
 * Thrown if general rpc exception occured.
 * <br>
 * A plain message is wrapped into a {@link TLWorkError}.
 */
public class RpcException extends Exception {
    private TLError error;

    public RpcException(TLError error) {
        // The exception message is the error's toString, so a null error throws
        // NullPointerException here.
        super(error.toString());
        this.error = error;
    }

    public RpcException(String msg) {
        // A plain message is wrapped so that getError never returns null.
        this(new TLWorkError(msg));
    }

    public TLError getError() {
        return error;
    }
}
