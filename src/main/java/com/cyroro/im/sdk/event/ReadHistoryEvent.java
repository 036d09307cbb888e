/*
 * Holds the PeerRid and orgRid of a conversation together with the Conversation object, a last
 * Message and an int readUntil, all final and set once. readUntil is a primitive int, so it always
 * has a value, unlike the nullable Integer in HistoryClearedEvent. toString lists the scalar
 * fields before the two objects.
 */
package com.cyroro.im.sdk.event;

import com.cyroro.im.model.Message;
import com.cyroro.im.model.conversation.Conversation;
import com.cyroro.im.model.peer.PeerRid;

public class ReadHistoryEvent {

    private final PeerRid peerRid;
    private final int orgRid;
    private final Conversation conversation;
    private final Message lastMessage;
    private final int readUntil;

    /**
     * The parameter order is peerRid first, then orgRid. That is the reverse of the other
     * constructors in this package that take both, so positional calls must follow it.
     */
    public ReadHistoryEvent(PeerRid peerRid, int orgRid,
                            Conversation conversation, Message lastMessage, int readUntil) {
        this.peerRid = peerRid;
        this.orgRid = orgRid;
        this.conversation = conversation;
        this.lastMessage = lastMessage;
        this.readUntil = readUntil;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ReadHistoryEvent{");
        sb.append("orgRid=").append(orgRid);
        sb.append(", peerRid=").append(peerRid);
        sb.append(", readUntil=").append(readUntil);
        sb.append(", conversation=").append(conversation);
        sb.append(", lastMessage=").append(lastMessage);
        sb.append('}');
        return sb.toString();
    }

    public PeerRid getPeerRid() {
        return peerRid;
    }

    public Conversation getConversation() {
        return conversation;
    }

    public Message getLastMessage() {
        return lastMessage;
    }

    public int getReadUntil() {
        return readUntil;
    }

    public int getOrgRid() {
        return orgRid;
    }
}
