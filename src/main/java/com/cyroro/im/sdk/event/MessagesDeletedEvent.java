/*
 * Holds an orgRid and a PeerRid, a list of Integer ids, a Conversation and a list of Message
 * objects, all as final references. The constructor stores both lists as passed, so any later
 * change a caller makes to them shows through the getters. Nothing ties the ids list to the
 * messages list in size or order.
 */
package com.cyroro.im.sdk.event;

import com.cyroro.im.model.Message;
import com.cyroro.im.model.conversation.Conversation;
import com.cyroro.im.model.peer.PeerRid;

import java.util.List;

public class MessagesDeletedEvent {

    private final int orgRid;
    private final PeerRid peerRid;
    private final List<Integer> messageIds;
    private final Conversation conversation;
    private final List<Message> messages;

    public MessagesDeletedEvent(int orgRid, PeerRid peerRid, List<Integer> messageIds,
                                Conversation conversation, List<Message> messages) {
        this.orgRid = orgRid;
        this.peerRid = peerRid;
        this.messageIds = messageIds;
        this.conversation = conversation;
        this.messages = messages;
    }

    public int getOrgRid() {
        return orgRid;
    }

    public PeerRid getPeerRid() {
        return peerRid;
    }

    public List<Integer> getMessageIds() {
        return messageIds;
    }

    public Conversation getConversation() {
        return conversation;
    }

    public List<Message> getMessages() {
        return messages;
    }
}
