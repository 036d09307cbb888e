/*
 * Marker event with no fields; its type alone is the signal.
 */
package com.cyroro.im.sdk.event;

public class UnauthorizedAccountEvent {
    public UnauthorizedAccountEvent() {
    }
}
