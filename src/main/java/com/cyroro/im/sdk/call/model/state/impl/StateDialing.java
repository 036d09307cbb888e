/*
 * Immutable state created from a peer, a call id, an initial local video flag and a relayOnly
 * flag. The public constructor fixes remote video as disabled and local audio as not disabled. The
 * with-methods replace one media flag and carry relayOnly forward, and no method changes relayOnly
 * after construction. It is the only state here that includes relayOnly in equals, hashCode and
 * toString.
 */
package com.cyroro.im.sdk.call.model.state.impl;

import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.sdk.call.model.state.CallStateCreated;

public class StateDialing implements CallStateCreated {

    private final Peer peer;
    private final Integer callId;
    private final boolean localVideoDisabled;
    private final boolean remoteVideoDisabled;
    private final boolean localAudioDisabled;
    /**
     * Kept only on this state: StateConnecting's constructor from a dialing state does not read
     * it, so the value is not carried into that state.
     */
    private final boolean relayOnly;

    /**
     * Example: new StateDialing(peer, 7, false, true) yields local video false, remote video true,
     * local audio false and relayOnly true. Remote video stays disabled until
     * withRemoteVideoDisabled(false) or a later state replaces it.
     */
    public StateDialing (Peer peer, Integer callId, boolean initialLocalVideoDisabled, boolean relayOnly) {
        this(peer, callId, initialLocalVideoDisabled, true, false, relayOnly);
    }

    private StateDialing (Peer peer, Integer callId, boolean localVideoDisabled, boolean remoteVideoDisabled,
                          boolean localAudioDisabled, boolean relayOnly) {
        this.peer = peer;
        this.callId = callId;
        this.localVideoDisabled = localVideoDisabled;
        this.remoteVideoDisabled = remoteVideoDisabled;
        this.localAudioDisabled = localAudioDisabled;
        this.relayOnly = relayOnly;
    }

    @Override
    public String toString () {
        final StringBuilder sb = new StringBuilder("StateDialing{");
        // Unlike most states here, the peer is printed too, through Peer's own toString.
        sb.append("peer=").append(peer);
        sb.append(", callId=").append(callId);
        sb.append(", localVideoDisabled=").append(localVideoDisabled);
        sb.append(", remoteVideoDisabled=").append(remoteVideoDisabled);
        sb.append(", localAudioDisabled=").append(localAudioDisabled);
        sb.append(", relayOnly=").append(relayOnly);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public boolean equals (Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        StateDialing that = (StateDialing) o;

        if (localVideoDisabled != that.localVideoDisabled) return false;
        if (remoteVideoDisabled != that.remoteVideoDisabled) return false;
        if (localAudioDisabled != that.localAudioDisabled) return false;
        if (relayOnly != that.relayOnly) return false;
        if (peer != null ? !peer.equals(that.peer) : that.peer != null) return false;
        return callId != null ? callId.equals(that.callId) : that.callId == null;

    }

    @Override
    public int hashCode () {
        // relayOnly is folded in last, so two dialing states that differ only in that flag hash
        // exactly 1 apart, e.g. 0 versus 1 when everything else is null or false.
        int result = peer != null ? peer.hashCode() : 0;
        result = 31 * result + (callId != null ? callId.hashCode() : 0);
        result = 31 * result + (localVideoDisabled ? 1 : 0);
        result = 31 * result + (remoteVideoDisabled ? 1 : 0);
        result = 31 * result + (localAudioDisabled ? 1 : 0);
        result = 31 * result + (relayOnly ? 1 : 0);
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

    public boolean getRelayOnly () {
        return relayOnly;
    }

    /**
     * The parameter shadows the field, so the new local video value replaces the old one while
     * relayOnly and the other flags are copied.
     */
    public StateDialing withLocalVideoDisabled (boolean localVideoDisabled) {
        return new StateDialing(peer, callId, localVideoDisabled, remoteVideoDisabled, localAudioDisabled, relayOnly);
    }

    public StateDialing withRemoteVideoDisabled (boolean remoteVideoDisabled) {
        return new StateDialing(peer, callId, localVideoDisabled, remoteVideoDisabled, localAudioDisabled, relayOnly);
    }

    public StateDialing withLocalAudioDisabled (boolean localAudioDisabled){
        return new StateDialing(peer, callId, localVideoDisabled, remoteVideoDisabled, localAudioDisabled, relayOnly);
    }
}
