package com.cyroro.im.api.rpc.exception;

/**
 * Thrown if to much time has passed since the sending of a request and the arrival of its answer.
 */
public class RpcTimeoutException extends RpcException {

    protected RpcTimeoutException() {
        // The cast selects the String constructor, so the message becomes TLWorkError{msg='null'}.
        super((String) null);
    }
}
