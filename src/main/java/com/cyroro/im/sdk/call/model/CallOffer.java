/*
 * Carries one call offer: the peer, the call id, the video flag, the SDP text, the offer's date
 * and the TurnConfigs to use. Fields are set once in the constructor and then only read through
 * getters.
 */
package com.cyroro.im.sdk.call.model;

import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.util.PeerUtils;

import java.util.Date;

public class CallOffer {
    private Peer peer;
    private Integer callId;
    private Boolean videoDisabled;
    private String sdp;
    private Date date;
    private TurnConfigs turnConfigs;

    /**
     * No argument is checked, so any field, turnConfigs included, may be null, and its getter then
     * returns null.
     */
    public CallOffer(Peer peer, Integer callId, Boolean videoDisabled,
                     String sdp, Date date, TurnConfigs turnConfigs) {
        this.peer = peer;
        this.callId = callId;
        this.videoDisabled = videoDisabled;
        this.sdp = sdp;
        this.date = date;
        this.turnConfigs = turnConfigs;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("CallOffer{");
        sb.append("peer=").append(PeerUtils.getDisplayName(peer));
        sb.append(", callId=").append(callId);
        sb.append(", videoDisabled=").append(videoDisabled);
        sb.append(", date=").append(date);
        // Appends TurnConfigs.toString, which lists relayOnly and each turn config; the SDP comes
        // last and is wrapped in single quotes.
        sb.append(", turnConfigs=").append(turnConfigs);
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

    public Date getDate() {
        return date;
    }

    public TurnConfigs getTurnConfigs() {
        return turnConfigs;
    }
}
