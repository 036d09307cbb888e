/*
 * Describes a conversation within an organization, keyed by a peer rid, with settable last-message
 * date and rid, display date, unread count and first unread rid; implementations must also define
 * a natural ordering through Comparable.
 */
package com.cyroro.im.model.conversation;

import com.cyroro.im.model.peer.PeerRid;

import java.util.Date;

public interface Conversation extends Comparable<Conversation> {

    int getOrganizationId();

    PeerRid getPeerRid();

    Date getLastMsgDate();

    void setLastMsgDate(Date lastMsgDate);

    Date getDisplayMsgDate();

    void setDisplayMsgDate(Date date);

    int getLastMsgRid();

    void setLastMsgRid(int lastMsgRid);

    int getUnreadCount();

    void setUnreadCount(int unreadCount);

    int getFirstUnreadMsgRid();

    void setFirstUnreadMsgRid(int firstUnreadMsgRid);

    boolean isCleared();

    void clear();
}
