/*
 * Holds an orgRid, a PeerRid and a deletedUntil value, all final and set once. deletedUntil is a
 * boxed Integer, so it can be null, and callers must check it before unboxing; in that case
 * toString prints it as null.
 */
package com.cyroro.im.sdk.event;

import com.cyroro.im.model.peer.PeerRid;

public class HistoryClearedEvent {
    private final int orgRid;
    private final PeerRid peerRid;
    private final Integer deletedUntil;

    public HistoryClearedEvent(int orgRid, PeerRid peerRid, Integer deletedUntil) {
        this.orgRid = orgRid;
        this.peerRid = peerRid;
        this.deletedUntil = deletedUntil;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("HistoryClearedEvent{");
        sb.append("peerRid=").append(peerRid);
        sb.append(", deletedUntil=").append(deletedUntil);
        sb.append(", orgRid=").append(orgRid);
        sb.append('}');
        return sb.toString();
    }

    public PeerRid getPeerRid() {
        return peerRid;
    }

    public Integer getDeletedUntil() {
        return deletedUntil;
    }

    public int getOrgRid() {
        return orgRid;
    }
}
