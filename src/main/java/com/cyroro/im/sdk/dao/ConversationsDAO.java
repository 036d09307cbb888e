/*
 * Declares conversation storage, keyed either by organization id plus PeerRid or by a Peer. It
 * covers single lookups, a lookup bounded by an unread offset and a date, full, paged and
 * date-bounded listings, and saving one or many conversations. It also covers updating a
 * conversation from a message and deleting by organization, key, peer or list.
 */
package com.cyroro.im.sdk.dao;

import com.cyroro.im.db.TPMessage;
import com.cyroro.im.model.conversation.Conversation;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.peer.PeerRid;

import java.util.Date;
import java.util.List;

public interface ConversationsDAO {

    String TAG = ConversationsDAO.class.getSimpleName();

    Conversation findConversation(int organizationId, PeerRid peerRid);

    Conversation getConversationAt(int organizationId, PeerRid peerRid, Integer unreadOffset, Date maxDate);

    Conversation findConversationByPeer(Peer peer);

    void saveConversation(Conversation conversation);

    Conversation updateConversation(Peer peer, TPMessage message, Conversation conversation);

    List<Conversation> findConversations(int organizationId);

    List<Conversation> findConversationPage(int organizationId, int page);

    List<Conversation> findConversationsBefore(int organizationId, Date date, Integer notInRid);

    void saveConversations(List<Conversation> conversations);

    void deleteConversations(int organizationId);

    void deleteConversation(int organizationId, PeerRid peerRid);

    void deleteConversationByPeer(Peer peer);

    void deleteConversationList(List<Conversation> conversations);
}
