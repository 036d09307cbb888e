/*
 * Declares message lookups, counts, updates and deletions, keyed either by a Peer or by a session
 * user id together with a PeerRid. Most calls exchange domain Message objects, while storeMessage
 * and attachWebPage take the database row type TPMessage. Position-based access (getMessageAt, the
 * ranges and getOrderedIds) lets callers page through a conversation.
 */
package com.cyroro.im.sdk.dao;

import com.cyroro.im.db.TPMessage;
import com.cyroro.im.model.Message;
import com.cyroro.im.model.message.media.webpage.WebPage;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.peer.PeerRid;

import java.util.List;

public interface MessagesDAO {

    Message getMessageById(int userId, long messageId);

    Message findMessage(Long longId);

    Message getLatestMessage(Peer peer);

    Message findLastPending(int userId, PeerRid peerRid);

    List<Message> getMessagesForPeer(Peer peer, int offset);

    List<Message> getMessagesForPeerRange(Peer peer, int startPosition, int endPosition);

    List<Message> findMediaMessages(Peer currentPeer, Integer[] messageIds, int startPosition, int endPosition);

    List<Message> getMessagesByIds(int userId, PeerRid peerRid, List<Integer> idList);

    void updateMessages(List<Message> messages);

    void updateMessage(Message message);

    List<Message> getMessagesInStates(int rawType);

    void updateMediaLocalUri(Message message, String text);

    void deleteMessages(int sessionUserId, PeerRid peerRid, int messageState);

    void attachWebPage(TPMessage message, WebPage webPage);

    /**
     * Stores message to DB.
     *
     * @param userId session user id
     * @param tpMessage message to save
     * @return saved TPMessage
     */
    TPMessage storeMessage(int userId, TPMessage tpMessage);

    int[] getOrderedIds(Peer peer, Order order);

    long countMessages(Peer peer, int excludeState, int entityType);

    Message getMessageAt(int userId, PeerRid peerRid, int messagePosition);

    Message getLastMessageExcludingTypes(Peer peer);

    /**
     * This overload of getMessageAt is keyed by a Peer and an offset, instead of a user id,
     * PeerRid and position.
     */
    Message getMessageAt(Peer peer, int offset);

    List<Message> getPendingMessages(int userId);

    List<Message> findByMediaRid(int userId, long rid);

    Message findLastByRid(int organizationId, PeerRid peerRid);

    List<Message> setMessagesAsRead(Peer peer, long currentRid);
}
