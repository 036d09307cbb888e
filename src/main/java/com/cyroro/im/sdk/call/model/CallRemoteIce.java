/*
 * Holds one remote ICE payload for a call: the peer, the call id and the payload string, set in
 * the constructor and read through getters.
 */
package com.cyroro.im.sdk.call.model;

import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.util.PeerUtils;

public class CallRemoteIce {
    private Peer peer;
    private Integer callId;
    private String payload;

    public CallRemoteIce(Peer peer, Integer callId, String payload) {
        this.peer = peer;
        this.callId = callId;
        this.payload = payload;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("CallRemoteIce{");
        sb.append("peer=").append(PeerUtils.getDisplayName(peer));
        sb.append(", callId=").append(callId);
        // The single quotes around the payload make an empty string show as '' in logs.
        sb.append(", payload='").append(payload).append('\'');
        sb.append('}');
        return sb.toString();
    }

    public Peer getPeer() {
        return peer;
    }

    public Integer getCallId() {
        return callId;
    }

    public String getPayload() {
        return payload;
    }
}
