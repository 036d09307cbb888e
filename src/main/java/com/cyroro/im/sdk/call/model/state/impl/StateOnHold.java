/*
 * Immutable state built either from any CallStateCreated or from all six values directly. From a
 * source state it copies the peer, call id and three media flags and adds a set of Permission
 * values. The set is kept by reference, not copied, so equals, hashCode and getReason all see
 * later changes made to that set by its owner. It has no with-methods.
 */
package com.cyroro.im.sdk.call.model.state.impl;

import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.sdk.call.model.Permission;
import com.cyroro.im.sdk.call.model.state.CallStateCreated;

import java.util.Set;

public class StateOnHold implements CallStateCreated {

    private final Peer peer;
    private final Integer callId;
    private final Set<Permission> reason;
    private final boolean localVideoDisabled;
    private final boolean remoteVideoDisabled;
    private final boolean localAudioDisabled;

    /**
     * Example: from a StateConnected with localVideoDisabled true and the other flags false,
     * passing a one-element Permission set gives the same peer, call id and flags plus that set.
     */
    public StateOnHold (CallStateCreated state, Set<Permission> reason) {
        this(state.getPeer(), state.getCallId(), reason, state.getLocalVideoDisabled(), state
                .getRemoteVideoDisabled(), state.getLocalAudioDisabled());
    }

    /**
     * Unlike most states, this full constructor is public, so callers can also build a hold state
     * without a source state.
     */
    public StateOnHold (Peer peer, Integer callId, Set<Permission> reason, boolean localVideoDisabled, boolean
            remoteVideoDisabled, boolean localAudioDisabled) {
        this.peer = peer;
        this.callId = callId;
        this.reason = reason;
        this.localVideoDisabled = localVideoDisabled;
        this.remoteVideoDisabled = remoteVideoDisabled;
        this.localAudioDisabled = localAudioDisabled;
    }

    @Override
    public String toString () {
        final StringBuilder sb = new StringBuilder("StateOnHold{");
        sb.append("peer=").append(peer);
        sb.append(", callId=").append(callId);
        sb.append(", reason=").append(reason);
        sb.append(", localVideoDisabled=").append(localVideoDisabled);
        sb.append(", remoteVideoDisabled=").append(remoteVideoDisabled);
        sb.append(", localAudioDisabled=").append(localAudioDisabled);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public boolean equals (Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        StateOnHold that = (StateOnHold) o;

        if (localVideoDisabled != that.localVideoDisabled) return false;
        if (remoteVideoDisabled != that.remoteVideoDisabled) return false;
        if (localAudioDisabled != that.localAudioDisabled) return false;
        if (peer != null ? !peer.equals(that.peer) : that.peer != null) return false;
        if (callId != null ? !callId.equals(that.callId) : that.callId != null) return false;
        // Set equality compares contents, so two hold states with equal sets built separately are
        // equal; a null set matches only another null.
        return reason != null ? reason.equals(that.reason) : that.reason == null;

    }

    @Override
    public int hashCode () {
        int result = peer != null ? peer.hashCode() : 0;
        result = 31 * result + (callId != null ? callId.hashCode() : 0);
        // The set's hash comes from its elements, so changing the set after construction changes
        // this state's hash, which matters while the state sits in a hash-based collection.
        result = 31 * result + (reason != null ? reason.hashCode() : 0);
        result = 31 * result + (localVideoDisabled ? 1 : 0);
        result = 31 * result + (remoteVideoDisabled ? 1 : 0);
        result = 31 * result + (localAudioDisabled ? 1 : 0);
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

    public Set<Permission> getReason () {
        return reason;
    }

    @Override
    public boolean getLocalVideoDisabled () {
        return localVideoDisabled;
    }

    @Override
    public boolean getRemoteVideoDisabled () {
        return remoteVideoDisabled;
    }

    @Override
    public boolean getLocalAudioDisabled () {
        return localAudioDisabled;
    }
}
