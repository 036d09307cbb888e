/*
 * Immutable state built from a StateConnecting by copying all five values: peer, call id and the
 * local video, remote video and local audio flags. Each with-method returns a new instance that
 * differs in one flag and leaves this one unchanged, so holders must keep the returned object.
 * equals and hashCode cover all five fields, and toString omits the peer.
 */
package com.cyroro.im.sdk.call.model.state.impl;

import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.sdk.call.model.state.CallStateCreated;

public class StateConnected implements CallStateCreated {

    private final Peer peer;
    private final Integer callId;
    private final boolean localVideoDisabled;
    private final boolean remoteVideoDisabled;
    private final boolean localAudioDisabled;

    /**
     * A straight copy: no flag changes on this transition.
     */
    public StateConnected (StateConnecting state) {
        this(state.getPeer(), state.getCallId(), state.getLocalVideoDisabled(), state.getRemoteVideoDisabled(), state
                .getLocalAudioDisabled());
    }

    private StateConnected (Peer peer, Integer callId, boolean localVideoDisabled, boolean remoteVideoDisabled,
                            boolean localAudioDisabled) {
        this.peer = peer;
        this.callId = callId;
        this.localVideoDisabled = localVideoDisabled;
        this.remoteVideoDisabled = remoteVideoDisabled;
        this.localAudioDisabled = localAudioDisabled;
    }

    @Override
    public String toString () {
        // The peer is not printed, so log lines show only the call id and the flags.
        final StringBuilder sb = new StringBuilder("StateConnected{");
        sb.append("callId=").append(callId);
        sb.append(", localVideoDisabled=").append(localVideoDisabled);
        sb.append(", remoteVideoDisabled=").append(remoteVideoDisabled);
        sb.append(", localAudioDisabled=").append(localAudioDisabled);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public boolean equals (Object o) {
        if (this == o) return true;
        // Equality needs the same concrete class, so a StateConnecting with identical values is
        // not equal to this state.
        if (o == null || getClass() != o.getClass()) return false;

        StateConnected that = (StateConnected) o;

        if (localVideoDisabled != that.localVideoDisabled) return false;
        if (remoteVideoDisabled != that.remoteVideoDisabled) return false;
        if (localAudioDisabled != that.localAudioDisabled) return false;
        if (peer != null ? !peer.equals(that.peer) : that.peer != null) return false;
        return callId != null ? callId.equals(that.callId) : that.callId == null;

    }

    @Override
    public int hashCode () {
        // Example: null peer, callId 5, localVideoDisabled true and the other flags false give 0,
        // then 5, then 31*5+1=156, then 4836, then 149916.
        int result = peer != null ? peer.hashCode() : 0;
        result = 31 * result + (callId != null ? callId.hashCode() : 0);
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

    /**
     * The parameter shadows the field of the same name, so the new value fills that slot while the
     * other four come from this instance.
     */
    public StateConnected withLocalVideoDisabled (boolean localVideoDisabled) {
        return new StateConnected(peer, callId, localVideoDisabled, remoteVideoDisabled, localAudioDisabled);
    }

    public StateConnected withRemoteVideoDisabled (boolean remoteVideoDisabled) {
        return new StateConnected(peer, callId, localVideoDisabled, remoteVideoDisabled, localAudioDisabled);
    }

    public StateConnected withLocalAudioDisabled (boolean localAudioDisabled) {
        return new StateConnected(peer, callId, localVideoDisabled, remoteVideoDisabled, localAudioDisabled);
    }
}
