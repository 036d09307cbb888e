/*
 * Identifies a conversation by orgRid and PeerRid, both set in the constructor and read through
 * getters. No Conversation object is carried.
 */
package com.cyroro.im.sdk.event;

import com.cyroro.im.model.peer.PeerRid;

public class ConversationDeletedEvent {
    private int orgRid;
    private PeerRid peerRid;

    public ConversationDeletedEvent(int orgRid, PeerRid peerRid) {
        this.orgRid = orgRid;
        this.peerRid = peerRid;
    }

    public PeerRid getPeerRid() {
        return peerRid;
    }

    public int getOrgRid() {
        return orgRid;
    }
}
