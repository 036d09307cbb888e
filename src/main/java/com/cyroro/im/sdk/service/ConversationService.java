/*
 * Declares conversation queries and changes, each returning an rx Observable rather than a direct
 * result. List queries emit Conversations, single lookups and updates emit a Conversation, the two
 * creation calls emit an Integer, and truncateChannel emits None.
 */
package com.cyroro.im.sdk.service;

import com.cyroro.im.model.None;
import com.cyroro.im.model.conversation.Conversation;
import com.cyroro.im.model.peer.Channel;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.sdk.model.Conversations;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;

public interface ConversationService {

    Observable<Conversations> getConversations(int limitHint);

    Observable<Conversations> getArchivedConversations(int limitHint);

    Observable<Conversations> searchConversations(int query, String peerIds);

    Observable<Integer> createGroup(int firstUser, ArrayList<User> users, String title, boolean photo);

    Observable<Conversation> getConversation(Peer peer);

    Observable<Integer> createChat(int accessHash, String peerIds, String token, String link, boolean leave, List<User> permissions, int users) ;

    /**
     * The boxed Integer lets channelId be null at the type level, unlike the int parameters of the
     * other methods.
     */
    Observable<Conversations> getConversationsBefore(int userId, Date before, Integer channelId);

    Observable<Conversation> updateConversation(Conversation conversation);

    Observable<Conversations> getConversationsPage(int query, int peerIds);

    Observable<None> truncateChannel(Channel channel, int peerIds);

}
