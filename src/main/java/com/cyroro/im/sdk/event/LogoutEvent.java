/*
 * Marker with no fields. Unlike LogoutErrorEvent, it does not extend RpcResultEvent.
 */
package com.cyroro.im.sdk.event;

public class LogoutEvent {

    public LogoutEvent() {
    }
}
