/*
 * Identifies an offer by call id, peer and date, all required and final. Equality and hashing use
 * call id and peer only, while compareTo sorts by date. This keeps offers in time order in sorted
 * sets and lets hash sets hold one entry per call and peer.
 */
package com.cyroro.im.sdk.call.model;

import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.util.PeerUtils;

import java.util.Date;

public class OfferId implements CallId {
    protected final Integer callId;
    protected final Peer peer;
    protected final Date date;

    // Ordered by date; equality uses callId and peer only.
    @Override
    public int compareTo(CallId another) {
        return compareDates(another);
    }

    /**
     * Null checks up front let equals, hashCode and compareDates call methods on the fields
     * directly.
     */
    public OfferId(Integer callId, Peer peer, Date date) {
        if (callId == null) {
            throw new IllegalArgumentException("callId must not be null");
        }
        if (peer == null) {
            throw new IllegalArgumentException("peer must not be null");
        }
        if (date == null) {
            throw new IllegalArgumentException("date must not be null");
        }

        this.callId = callId;
        this.peer = peer;
        this.date = date;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("OfferId{");
        sb.append("callId=").append(callId);
        sb.append(", peer=").append(PeerUtils.getDisplayName(peer));
        sb.append(", date=").append(date);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Any CallId qualifies, so an OfferId equals a DropId that has the same call id and peer.
        if (o instanceof CallId) {
            final CallId dropId = (CallId) o;
            return this.callId.equals(dropId.getCallId()) && this.peer.equals(dropId.getPeer());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // With callId 3 the hash is 93 plus the peer's hash, so it stays consistent with equals on
        // the same two fields.
        return 31 * callId.hashCode() + peer.hashCode();
    }

    public int compareDates(CallId dropId) {
        // Offers from different calls with equal dates compare as 0; a null date from the other
        // CallId makes Date.compareTo throw NullPointerException.
        return this.date.compareTo(dropId.getDate());
    }

    @Override
    public Integer getCallId() {
        return callId;
    }

    @Override
    public Peer getPeer() {
        return peer;
    }

    @Override
    public Date getDate() {
        return date;
    }
}
