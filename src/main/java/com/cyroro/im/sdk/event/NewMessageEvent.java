/*
 * Carries a Message, and optionally its Conversation, on top of RpcResultEvent's error slot. The
 * three constructors take a message alone, a message with a conversation, or a message with a
 * Throwable for failure; conversation stays null unless the second one is used. No constructor
 * sets peers, so getPeers always returns the empty map from the initialiser.
 */
package com.cyroro.im.sdk.event;

import com.cyroro.im.model.Message;
import com.cyroro.im.model.conversation.Conversation;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.peer.PeerRid;

import java.util.Collections;
import java.util.Map;

public class NewMessageEvent extends RpcResultEvent {

    private final Message message;
    private Conversation conversation;
    private Map<PeerRid, Peer> peers = Collections.emptyMap();

    public NewMessageEvent(Message message) {
        this.message = message;
    }

    public NewMessageEvent(Message message, Conversation conversation) {
        this.message = message;
        this.conversation = conversation;
    }

    public NewMessageEvent(Message message, Throwable error) {
        super(error);
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }

    public Conversation getConversation() {
        return conversation;
    }

    public Map<PeerRid, Peer> getPeers() {
        return peers;
    }
}
