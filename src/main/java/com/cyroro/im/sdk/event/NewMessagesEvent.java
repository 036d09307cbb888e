/*
 * Groups a list of Messages for one organization with two maps keyed by PeerRid, one of
 * Conversation objects and one of Peer objects. All four references are final and stored as
 * passed, without copying.
 */
package com.cyroro.im.sdk.event;

import com.cyroro.im.model.Message;
import com.cyroro.im.model.conversation.Conversation;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.peer.PeerRid;

import java.util.List;
import java.util.Map;

public class NewMessagesEvent {

    private final int orgRid;
    private final List<Message> messages;
    private final Map<PeerRid, Conversation> conversations;
    private final Map<PeerRid, Peer> peers;

    /**
     * orgRid arrives as a boxed Integer but is stored in an int. Unboxing happens here, so a null
     * argument throws NullPointerException. For example, passing Integer 7 stores 7, and getOrgRid
     * returns 7.
     */
    public NewMessagesEvent(Integer orgRid, List<Message> messages,
                            Map<PeerRid, Conversation> conversations,
                            Map<PeerRid, Peer> peers) {
        this.orgRid = orgRid;
        this.messages = messages;
        this.conversations = conversations;
        this.peers = peers;
    }

    @Override
    public String toString() {
        return "NewMessagesEvent{" +
                "orgRid=" + orgRid +
                ", messages=" + messages +
                ", conversations=" + conversations +
                ", peers=" + peers +
                '}';
    }

    public List<Message> getMessages() {
        return messages;
    }

    public Map<PeerRid, Conversation> getConversations() {
        return conversations;
    }

    public Map<PeerRid, Peer> getPeers() {
        return peers;
    }

    public int getOrgRid() {
        return orgRid;
    }
}
