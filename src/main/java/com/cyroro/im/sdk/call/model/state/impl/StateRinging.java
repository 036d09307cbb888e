/*
 * Holds an immutable snapshot of a call while it rings: the peer, the call id, three media flags,
 * the remote SDP and a relay-only switch. The public constructor reads these from a CallOffer.
 * Each with* method returns a new instance that changes only the named flags. equals and hashCode
 * cover all seven fields, so two states built from the same values compare equal.
 */
package com.cyroro.im.sdk.call.model.state.impl;

import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.sdk.call.model.CallOffer;
import com.cyroro.im.sdk.call.model.state.CallStateCreated;

public class StateRinging implements CallStateCreated {

    private final Peer peer;
    private final Integer callId;
    private final boolean localVideoDisabled;
    private final boolean remoteVideoDisabled;
    private final boolean localAudioDisabled;
    private final String remoteSdp;
    private final boolean relayOnly;

    /**
     * Both video flags start from the offer's single video flag, and local audio always starts
     * enabled (false). relayOnly is read through getTurnConfigs(), so the offer must carry a
     * non-null TURN configuration.
     */
    public StateRinging(final CallOffer offer) {
        this(offer.getPeer(),
                offer.getCallId(),
                offer.getVideoDisabled(),
                offer.getVideoDisabled(),
                false,
                offer.getSdp(),
                offer.getTurnConfigs().getRelayOnly());
    }

    /**
     * Private, so instances come only from an offer or from the with* copies. The arguments are
     * stored without checks, so nulls in peer, callId or remoteSdp are kept as they are.
     */
    private StateRinging(final Peer peer,
                         final Integer callId,
                         final boolean localVideoDisabled,
                         final boolean remoteVideoDisabled,
                         final boolean localAudioDisabled,
                         final String remoteSdp,
                         final boolean relayOnly) {
        this.peer = peer;
        this.callId = callId;
        this.localVideoDisabled = localVideoDisabled;
        this.remoteVideoDisabled = remoteVideoDisabled;
        this.localAudioDisabled = localAudioDisabled;
        this.remoteSdp = remoteSdp;
        this.relayOnly = relayOnly;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("StateRinging{");
        sb.append("peer=").append(peer);
        sb.append(", callId=").append(callId);
        sb.append(", localVideoDisabled=").append(localVideoDisabled);
        sb.append(", remoteVideoDisabled=").append(remoteVideoDisabled);
        sb.append(", localAudioDisabled=").append(localAudioDisabled);
        sb.append(", remoteSdp='").append(remoteSdp).append('\'');
        sb.append(", relayOnly=").append(relayOnly);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final StateRinging that = (StateRinging) o;
        // The primitive flags are compared first. Each nullable reference matches when both sides
        // are null or when equals holds.
        return localVideoDisabled == that.localVideoDisabled &&
                remoteVideoDisabled == that.remoteVideoDisabled &&
                localAudioDisabled == that.localAudioDisabled &&
                relayOnly == that.relayOnly &&
                (peer != null ? peer.equals(that.peer) : that.peer == null) &&
                (callId != null ? callId.equals(that.callId) : that.callId == null) &&
                (remoteSdp != null ? remoteSdp.equals(that.remoteSdp) : that.remoteSdp == null);
    }

    @Override
    public int hashCode() {
        // Folds the fields with a multiplier of 31, in the same order as equals. A null adds 0 and
        // a boolean adds 1 or 0. So a state with every reference null and every flag false hashes
        // to 0, and setting only relayOnly gives 31*0+1 = 1.
        int result = peer != null ? peer.hashCode() : 0;
        result = 31 * result + (callId != null ? callId.hashCode() : 0);
        result = 31 * result + (localVideoDisabled ? 1 : 0);
        result = 31 * result + (remoteVideoDisabled ? 1 : 0);
        result = 31 * result + (localAudioDisabled ? 1 : 0);
        result = 31 * result + (remoteSdp != null ? remoteSdp.hashCode() : 0);
        result = 31 * result + (relayOnly ? 1 : 0);
        return result;
    }

    @Override
    public Peer getPeer() {
        return peer;
    }

    @Override
    public Integer getCallId() {
        return callId;
    }

    @Override
    public boolean getLocalVideoDisabled() {
        return localVideoDisabled;
    }

    @Override
    public boolean getRemoteVideoDisabled() {
        return remoteVideoDisabled;
    }

    @Override
    public boolean getLocalAudioDisabled() {
        return localAudioDisabled;
    }

    public String getRemoteSdp() {
        return remoteSdp;
    }

    public boolean getRelayOnly() {
        return relayOnly;
    }

    /**
     * Replaces only the local video flag; the remote flag, audio, SDP and relay setting carry
     * over.
     */
    public StateRinging withLocalVideoDisabled(final boolean localVideoDisabled) {
        return new StateRinging(peer, callId, localVideoDisabled, remoteVideoDisabled, localAudioDisabled, remoteSdp, relayOnly);
    }

    // Sets both the local and the remote video flag.
    public StateRinging withVideoDisabled(final boolean videoDisabled) {
        return new StateRinging(peer, callId, videoDisabled, videoDisabled, localAudioDisabled, remoteSdp, relayOnly);
    }

    /**
     * The constructor always sets this flag to false, so this copy is the only way to get a state
     * with local audio disabled.
     */
    public StateRinging withLocalAudioDisabled(final boolean localAudioDisabled) {
        return new StateRinging(peer, callId, localVideoDisabled, remoteVideoDisabled, localAudioDisabled, remoteSdp, relayOnly);
    }

}
