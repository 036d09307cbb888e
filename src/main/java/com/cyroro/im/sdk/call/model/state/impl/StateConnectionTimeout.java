/*
 * Immutable state holding a peer, a call id and three media flags. The values come straight from
 * constructor arguments rather than from another state, so the caller must pass every value. Each
 * with-method changes exactly one flag and keeps the other four values. equals needs the same
 * concrete class and all five fields equal; hashCode mixes the same five fields, and toString
 * prints everything except the peer.
 */
package com.cyroro.im.sdk.call.model.state.impl;

import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.sdk.call.model.state.CallStateCreated;

/**
 * Instances come from the public constructor. The with-methods return changed copies of an
 * existing one.
 */
public class StateConnectionTimeout implements CallStateCreated {

    private final Peer peer;
    private final Integer callId;
    private final boolean localVideoDisabled;
    private final boolean remoteVideoDisabled;
    private final boolean localAudioDisabled;

    /**
     * No checks are made: a null peer or callId is stored as given, and equals and hashCode treat
     * two nulls as matching.
     */
    public StateConnectionTimeout (Peer peer, Integer callId, boolean localVideoDisabled, boolean remoteVideoDisabled,
                                    boolean localAudioDisabled) {
        this.peer = peer;
        this.callId = callId;
        this.localVideoDisabled = localVideoDisabled;
        this.remoteVideoDisabled = remoteVideoDisabled;
        this.localAudioDisabled = localAudioDisabled;
    }

    @Override
    public String toString () {
        final StringBuilder sb = new StringBuilder("StateConnectionTimeout{");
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
        // A StateConnected or StateConnecting with identical values is still unequal because the
        // classes differ.
        if (o == null || getClass() != o.getClass()) return false;

        StateConnectionTimeout that = (StateConnectionTimeout) o;

        if (localVideoDisabled != that.localVideoDisabled) return false;
        if (remoteVideoDisabled != that.remoteVideoDisabled) return false;
        if (localAudioDisabled != that.localAudioDisabled) return false;
        if (peer != null ? !peer.equals(that.peer) : that.peer != null) return false;
        return callId != null ? callId.equals(that.callId) : that.callId == null;
    }

    @Override
    public int hashCode () {
        // Example: peer null, callId null and only remoteVideoDisabled true give 0, 0, 0, then 1,
        // then 31. Int overflow would wrap without error.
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
     * The argument shadows the field, so the returned copy takes the new local video value while
     * the remote video and audio flags come from this instance.
     */
    public StateConnectionTimeout withLocalVideoDisabled (boolean localVideoDisabled) {
        return new StateConnectionTimeout(peer, callId, localVideoDisabled, remoteVideoDisabled, localAudioDisabled);
    }

    public StateConnectionTimeout withRemoteVideoDisabled (boolean remoteVideoDisabled) {
        return new StateConnectionTimeout(peer, callId, localVideoDisabled, remoteVideoDisabled, localAudioDisabled);
    }

    public StateConnectionTimeout withLocalAudioDisabled (boolean localAudioDisabled) {
        return new StateConnectionTimeout(peer, callId, localVideoDisabled, remoteVideoDisabled, localAudioDisabled);
    }
}
