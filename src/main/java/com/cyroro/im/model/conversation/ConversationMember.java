package com.cyroro.im.model.conversation;

import com.cyroro.im.model.peer.UserRid;

/**
 * Represents member of conversation.
 */
public interface ConversationMember {

    /**
     * Members are always users, so the rid is typed UserRid, not PeerRid.
     */
    UserRid getPeerRid();

}
