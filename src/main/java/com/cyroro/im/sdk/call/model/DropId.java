/*
 * Identifies a drop by call id, peer and date, all required and final. Equality and hashing look
 * only at call id and peer, while compareTo orders by date. Sorted collections therefore see
 * chronological order, and hash collections keep one entry per call and peer.
 */
package com.cyroro.im.sdk.call.model;

import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.util.PeerUtils;

import java.util.Date;

public class DropId implements CallId {
    protected final Integer callId;
    protected final Peer peer;
    protected final Date date;

    // Ordered by date; equality uses callId and peer only.
    @Override
    public int compareTo(CallId another) {
        return compareDates(another);
    }

    /**
     * Rejecting nulls here lets equals, hashCode and compareDates use the fields without null
     * checks.
     */
    public DropId(Integer callId, Peer peer, Date date) {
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
        final StringBuilder sb = new StringBuilder("DropId{");
        sb.append("callId=").append(callId);
        sb.append(", peer=").append(PeerUtils.getDisplayName(peer));
        sb.append(", date=").append(date);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Accepts any CallId, so a DropId and an OfferId with the same call id and peer are equal.
        if (o instanceof CallId) {
            final CallId dropId = (CallId) o;
            return this.callId.equals(dropId.getCallId()) && this.peer.equals(dropId.getPeer());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // For callId 7 the hash is 217 plus the peer's hash, which matches equals using the same
        // two fields.
        return 31 * callId.hashCode() + peer.hashCode();
    }

    public int compareDates(CallId dropId) {
        // Different calls with the same date compare as 0; a CallId whose getDate returns null
        // makes Date.compareTo throw NullPointerException.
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
