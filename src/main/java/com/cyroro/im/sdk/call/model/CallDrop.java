/*
 * Records a call ending: which peer, which call id, when, and the DropReason. Every field is final
 * and set only in the constructor. Both equals and hashCode use all four fields, so two drops
 * match only when peer, id, date and reason all agree.
 */
package com.cyroro.im.sdk.call.model;

import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.util.PeerUtils;

import java.util.Date;

public class CallDrop {
    private final Peer peer;
    private final Integer callId;
    private final Date date;
    private final DropReason reason;

    public CallDrop(Peer peer, Integer callId, Date date, DropReason reason) {
        this.peer = peer;
        this.callId = callId;
        this.date = date;
        this.reason = reason;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("CallDrop{");
        sb.append("peer=").append(PeerUtils.getDisplayName(peer));
        sb.append(", callId=").append(callId);
        sb.append(", date=").append(date);
        sb.append(", reason=").append(reason);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CallDrop callDrop = (CallDrop) o;

        // Each nullable field counts as equal only when both sides are null or equals says so;
        // reason is an enum, so == is enough for it.
        if (peer != null ? !peer.equals(callDrop.peer) : callDrop.peer != null) return false;
        if (callId != null ? !callId.equals(callDrop.callId) : callDrop.callId != null) return false;
        if (date != null ? !date.equals(callDrop.date) : callDrop.date != null) return false;
        return reason == callDrop.reason;

    }

    @Override
    public int hashCode() {
        // Folds the four field hashes with multiplier 31, counting null as 0; for peer null,
        // callId 5, and date and reason null, the steps give 5, 155, then 4805.
        int result = peer != null ? peer.hashCode() : 0;
        result = 31 * result + (callId != null ? callId.hashCode() : 0);
        result = 31 * result + (date != null ? date.hashCode() : 0);
        result = 31 * result + (reason != null ? reason.hashCode() : 0);
        return result;
    }

    public Peer getPeer() {
        return peer;
    }

    public Integer getCallId() {
        return callId;
    }

    public Date getDate() {
        return date;
    }

    public DropReason getReason() {
        return reason;
    }
}
