/*
 * Runs local name searches for channels, chats and users through the DaoManager's DAOs, turning
 * any failure into an empty list. It also offers helpers for narrowing conversations to a set of
 * peers, for null-tolerant query trimming and for case-insensitive matching. The fetch methods and
 * the conversation filter are package-private, so they serve other classes in this package, while
 * the two string helpers are public.
 */
package com.cyroro.im.sdk.service;

import android.util.Log;

import com.cyroro.im.log.LogConstants;
import com.cyroro.im.model.conversation.Conversation;
import com.cyroro.im.model.peer.Channel;
import com.cyroro.im.model.peer.Chat;
import com.cyroro.im.model.peer.PeerRid;
import com.cyroro.im.model.peer.SinglePeer;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.dao.util.PeerUtil;
import com.cyroro.im.sdk.model.factory.ChannelFactory;
import com.cyroro.im.sdk.model.factory.ChatFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SearchUtils {
    /**
     * Any Throwable from the DAO or from the factory conversion is swallowed. It is logged only
     * when LogConstants.DEBUG is set, and the caller gets Collections.emptyList(), which is
     * immutable, so callers must not add to the result.
     */
    static List<Channel> fetchChannels(DaoManager daoManager, int organizationRid, String query) {
        List<Channel> channels;

        try {
            channels = ChannelFactory.createList(daoManager.getChannelsDao().searchChannels(organizationRid, query));
        } catch (Throwable e) {
            if (LogConstants.DEBUG) {
                Log.e("SearchUtils", e.getMessage(), e);
            }

            channels = Collections.emptyList();
        }

        return channels;
    }

    static List<Chat> fetchChats(DaoManager daoManager, int organizationRid, String query) {
        List<Chat> chats;

        try {
            chats = ChatFactory.createList(daoManager.getChatsDao().searchChats(organizationRid, query));
        } catch (Throwable e) {
            if (LogConstants.DEBUG) {
                Log.e("SearchUtils", e.getMessage(), e);
            }
            chats = Collections.emptyList();
        }
        return chats;
    }

    static List<User> fetchUsers(DaoManager daoManager, int currentOrgRid, String query) {
        List<User> users;

        try {
            // Unlike channels and chats, the DAO result is returned as is, with no factory
            // conversion.
            users = daoManager.getUsersDao().findByName(currentOrgRid, query);
        } catch (Throwable e) {
            if (LogConstants.DEBUG) {
                Log.e("SearchUtils", e.getMessage(), e);
            }

            users = Collections.emptyList();
        }
        return users;
    }

    /**
     * Keeps the input order and scans the peers linearly for each conversation; an empty peers
     * list yields an empty result.
     */
    static List<Conversation> filterConversationsByPeers(List<Conversation> conversations, List<SinglePeer> peers) {
        List<Conversation> filteredConversations = new ArrayList<>();
        for (Conversation conversation : conversations) {
            if (containsPeer(peers, conversation.getPeerRid())) {
                filteredConversations.add(conversation);
            }
        }
        return filteredConversations;
    }

    private static boolean containsPeer(List<SinglePeer> peers, PeerRid peerRid) {
        boolean contains = false;
        for (SinglePeer peer : peers) {
            if (PeerUtil.isSamePeer(peerRid, peer)) {
                contains = true;
                break;
            }
        }
        return contains;
    }

    public static String trimOrNull(String query) {
        return query != null ? query.trim() : null;
    }

    public static boolean containsIgnoreCase(String string, String searchQuery) {
        // Lower-cases both sides with the default locale, so "Alice" and "LI" match. An empty
        // query matches any non-null string.
        return string != null && searchQuery != null && string.toLowerCase().contains(searchQuery.toLowerCase());
    }
}
