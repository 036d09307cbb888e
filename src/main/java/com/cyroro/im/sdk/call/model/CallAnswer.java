/*
 * Carries one answer for a call: the peer, the call id, whether video is off and the SDP text. All
 * four are set only in the constructor and read back through getters.
 */
package com.cyroro.im.sdk.call.model;

import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.util.PeerUtils;

public class CallAnswer {
    private Peer peer;
    private Integer callId;
    private Boolean videoDisabled;
    private String sdp;

    public CallAnswer(Peer peer, Integer callId, Boolean videoDisabled, String sdp) {
        this.peer = peer;
        this.callId = callId;
        this.videoDisabled = videoDisabled;
        this.sdp = sdp;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("CallAnswer{");
        // Prints the peer through PeerUtils.getDisplayName instead of the Peer's own toString, so
        // the log line shows a readable name.
        sb.append("peer=").append(PeerUtils.getDisplayName(peer));
        sb.append(", callId=").append(callId);
        sb.append(", videoDisabled=").append(videoDisabled);
        sb.append(", sdp='").append(sdp).append('\'');
        sb.append('}');
        return sb.toString();
    }

    public Peer getPeer() {
        return peer;
    }

    public Integer getCallId() {
        return callId;
    }

    public Boolean getVideoDisabled() {
        return videoDisabled;
    }

    public String getSdp() {
        return sdp;
    }
}
