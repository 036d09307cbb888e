/*
 * Carries one int status, set once and read through getStatus.
 */
package com.cyroro.im.sdk.event;

public class InitCompletedEvent {

    private final int status;

    public InitCompletedEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
