/*
 * Holds a long remaining value that starts at 0 and is written through setRemaining.
 */
package com.cyroro.im.sdk.event;

public class TimeCountDownEvent {

    private long remaining;

    public void setRemaining(long remaining) {
        this.remaining = remaining;
    }
}
