/*
 * Immutable state with three sources. From a StateDialing, the caller supplies the remote video
 * flag. From a StateRinging, the caller supplies the local video flag. From a StateConnected,
 * every value is copied unchanged. All other values come from the source state, and the
 * with-methods return new instances that differ in one flag. equals and hashCode use all five
 * fields.
 */
package com.cyroro.im.sdk.call.model.state.impl;

import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.sdk.call.model.state.CallStateCreated;

public class StateConnecting implements CallStateCreated {

    private final Peer peer;
    private final Integer callId;
    private final boolean localVideoDisabled;
    private final boolean remoteVideoDisabled;
    private final boolean localAudioDisabled;

    /**
     * From dialing, only the remote video flag is replaced. A dialing state with remote video
     * true, passed remoteVideoDisabled false, yields remote video false; peer, call id, local
     * video and local audio carry over.
     */
    public StateConnecting (StateDialing state, boolean remoteVideoDisabled) {
        this(state.getPeer(), state.getCallId(), state.getLocalVideoDisabled(), remoteVideoDisabled, state
                .getLocalAudioDisabled());
    }

    /**
     * From ringing, only the local video flag is replaced; remote video and local audio come from
     * the ringing state.
     */
    public StateConnecting (StateRinging state, boolean localVideoDisabled) {
        this(state.getPeer(), state.getCallId(), localVideoDisabled, state.getRemoteVideoDisabled(), state
                .getLocalAudioDisabled());
    }

    /**
     * Copies every field from the connected state, and StateConnected copies every field back, so
     * a round trip between the two keeps all flags.
     */
    public StateConnecting (StateConnected state) {
        this(state.getPeer(), state.getCallId(), state.getLocalVideoDisabled(), state.getRemoteVideoDisabled(), state
                .getLocalAudioDisabled());
    }

    private StateConnecting (Peer peer, Integer callId, boolean localVideoDisabled, boolean remoteVideoDisabled,
                             boolean localAudioDisabled) {
        this.peer = peer;
        this.callId = callId;
        this.localVideoDisabled = localVideoDisabled;
        this.remoteVideoDisabled = remoteVideoDisabled;
        this.localAudioDisabled = localAudioDisabled;
    }

    @Override
    public String toString () {
        final StringBuilder sb = new StringBuilder("StateConnecting{");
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
        // Only exact StateConnecting instances compare equal.
        if (o == null || getClass() != o.getClass()) return false;

        StateConnecting that = (StateConnecting) o;

        if (localVideoDisabled != that.localVideoDisabled) return false;
        if (remoteVideoDisabled != that.remoteVideoDisabled) return false;
        if (localAudioDisabled != that.localAudioDisabled) return false;
        if (peer != null ? !peer.equals(that.peer) : that.peer != null) return false;
        return callId != null ? callId.equals(that.callId) : that.callId == null;
    }

    @Override
    public int hashCode () {
        // Uses the same five fields as equals. With a null peer and call id and all flags false,
        // the result is 0.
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
     * Returns a fresh state; this one stays unchanged because every field is final.
     */
    public StateConnecting withLocalVideoDisabled (boolean localVideoDisabled) {
        return new StateConnecting(peer, callId, localVideoDisabled, remoteVideoDisabled, localAudioDisabled);
    }

    public StateConnecting withRemoteVideoDisabled (boolean remoteVideoDisabled) {
        return new StateConnecting(peer, callId, localVideoDisabled, remoteVideoDisabled, localAudioDisabled);
    }

    public StateConnecting withLocalAudioDisabled (boolean localAudioDisabled) {
        return new StateConnecting(peer, callId, localVideoDisabled, remoteVideoDisabled, localAudioDisabled);
    }
}
