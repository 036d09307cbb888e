/*
 * Immutable drop state holding the peer, the call id, a DropReason and an Initiator, all set once
 * in the constructor. It carries no media flags, so values such as local video cannot be read from
 * it.
 */
package com.cyroro.im.sdk.call.model.state.impl;

import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.sdk.call.model.DropReason;
import com.cyroro.im.sdk.call.model.Initiator;
import com.cyroro.im.sdk.call.model.state.CallStateDrop;

public class StateDrop implements CallStateDrop {

    private final Peer peer;
    private final Integer callId;
    private final DropReason reason;
    private final Initiator initiator;

    /**
     * Any argument may be null; equals then treats matching nulls as equal, and hashCode counts a
     * null as 0.
     */
    public StateDrop (Peer peer, Integer callId, DropReason reason, Initiator initiator) {
        this.peer = peer;
        this.callId = callId;
        this.reason = reason;
        this.initiator = initiator;
    }

    @Override
    public String toString () {
        // Every field, including the peer, is printed.
        final StringBuilder sb = new StringBuilder("StateDrop{");
        sb.append("peer=").append(peer);
        sb.append(", callId=").append(callId);
        sb.append(", reason=").append(reason);
        sb.append(", initiator=").append(initiator);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public boolean equals (Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        StateDrop stateDrop = (StateDrop) o;

        if (peer != null ? !peer.equals(stateDrop.peer) : stateDrop.peer != null) return false;
        if (callId != null ? !callId.equals(stateDrop.callId) : stateDrop.callId != null) return false;
        // The reason is compared by identity with !=, while the initiator uses equals.
        if (reason != stateDrop.reason) return false;
        return initiator != null ? initiator.equals(stateDrop.initiator) : stateDrop.initiator == null;

    }

    @Override
    public int hashCode () {
        // Example: null peer and callId, a reason with hash h and a null initiator give 0, 0, h,
        // then 31*h.
        int result = peer != null ? peer.hashCode() : 0;
        result = 31 * result + (callId != null ? callId.hashCode() : 0);
        result = 31 * result + (reason != null ? reason.hashCode() : 0);
        result = 31 * result + (initiator != null ? initiator.hashCode() : 0);
        return result;
    }

    @Override
    public Peer getPeer () {
        return peer;
    }

    @Override
    public Integer getCallId () {
        return callId;
    }

    public DropReason getReason () {
        return reason;
    }

    public Initiator getInitiator () {
        return initiator;
    }
}
