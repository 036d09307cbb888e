/*
 * Holds an orgRid, a PeerRid and a list of hidden Integer ids, all final references set by the
 * constructor. The list is kept as passed rather than copied, so the getter exposes the caller's
 * own list. toString prints peerRid, hidden and orgRid in that order.
 */
package com.cyroro.im.sdk.event;

import com.cyroro.im.model.peer.PeerRid;

import java.util.List;

public class MessagesHiddenEvent {

    private final int orgRid;
    private final PeerRid peerRid;
    private final List<Integer> hidden;

    public MessagesHiddenEvent(int orgRid, PeerRid peerRid, List<Integer> hidden) {
        this.orgRid = orgRid;
        this.peerRid = peerRid;
        this.hidden = hidden;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("MessagesHiddenEvent{");
        sb.append("peerRid=").append(peerRid);
        sb.append(", hidden=").append(hidden);
        sb.append(", orgRid=").append(orgRid);
        sb.append('}');
        return sb.toString();
    }

    public PeerRid getPeerRid() {
        return peerRid;
    }

    public List<Integer> getHidden() {
        return hidden;
    }

    public int getOrgRid() {
        return orgRid;
    }
}
