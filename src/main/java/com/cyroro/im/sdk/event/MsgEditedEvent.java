/*
 * Carries a Message, a Conversation and a map of Peer objects keyed by PeerRid. The constructor
 * always overwrites the empty-map initialiser, so getPeers returns whatever was passed, including
 * null.
 */
package com.cyroro.im.sdk.event;

import com.cyroro.im.model.Message;
import com.cyroro.im.model.conversation.Conversation;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.peer.PeerRid;

import java.util.Collections;
import java.util.Map;

public class MsgEditedEvent {

    private Message message;
    private Conversation conversation;
    private Map<PeerRid, Peer> peers = Collections.emptyMap();

    public MsgEditedEvent(Message message, Conversation conversation, Map<PeerRid, Peer> peers) {
        this.message = message;
        this.conversation = conversation;
        this.peers = peers;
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
