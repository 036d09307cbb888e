/*
 * An RpcResultEvent with no data of its own. The no-argument constructor leaves error null, which
 * means success; the Throwable constructor records the failure.
 */
package com.cyroro.im.sdk.event;

public class LoginEvent extends RpcResultEvent {

    public LoginEvent() {
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("LoginEvent{");
        sb.append('}');
        return sb.toString();
    }

    public LoginEvent(Throwable error) {
        super(error);
    }
}
