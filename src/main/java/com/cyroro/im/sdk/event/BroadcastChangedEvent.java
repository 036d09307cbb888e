/*
 * Wraps one Broadcast, fixed at construction and read through getBroadcast. toString renders it as
 * BroadcastChangedEvent{broadcast=...} using the Broadcast's own toString, and prints null when
 * none was passed.
 */
package com.cyroro.im.sdk.event;

import com.cyroro.im.model.peer.Broadcast;

public class BroadcastChangedEvent {
    private final Broadcast broadcast;

    public BroadcastChangedEvent(Broadcast broadcast) {
        this.broadcast = broadcast;
    }

    public Broadcast getBroadcast() {
        return broadcast;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("BroadcastChangedEvent{");
        sb.append("broadcast=").append(broadcast);
        sb.append('}');
        return sb.toString();
    }
}
