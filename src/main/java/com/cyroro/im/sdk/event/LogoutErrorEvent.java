/*
 * The only constructor takes a Throwable; passing null makes isSuccess true.
 */
package com.cyroro.im.sdk.event;

public class LogoutErrorEvent extends RpcResultEvent {
    public LogoutErrorEvent(Throwable error) {
        super(error);
    }
}
