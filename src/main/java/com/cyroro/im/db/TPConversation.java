/*
 * Holds one conversation row: its organization and peer, the last message's rid and date, a
 * display date, unread counters and the rid at which it was last cleared. The DAO fills and reads
 * these fields through the getters and setters. clear() and isCleared() share clearedMsgRid and
 * lastMsgRid, so changing lastMsgRid alone is what ends a cleared state. Ordering follows the last
 * message date, while equality and hash code follow organization and peer.
 */
package com.cyroro.im.db;

import com.cyroro.im.db.peer.TPPeerRid;
import com.cyroro.im.model.conversation.Conversation;

import java.util.Date;

/**
 * Entity mapped to table "tbl_conversation".
 * clear() marks the last message as cleared; a newer last message ends that.
 */
public class TPConversation implements Conversation {

    /**
     * Null until the row is inserted; the DAO then writes the generated row id back through setId.
     */
    private Long id;
    private int organizationId;
    private TPPeerRid peerRid;
    private int lastMsgRid;
    private Date lastMsgDate;
    private Date displayMsgDate;
    private int unreadCount;
    private int firstUnreadMsgRid;
    /**
     * Null when the conversation has never been cleared; it is boxed so the column can hold NULL.
     */
    private Integer clearedMsgRid;

    public TPConversation() {
    }

    public TPConversation(Long id) {
        this.id = id;
    }

    public TPConversation(Long id, int organizationId, TPPeerRid peerRid, int lastMsgRid, Date lastMsgDate, Date displayMsgDate, int unreadCount, int firstUnreadMsgRid, Integer clearedMsgRid) {
        this.id = id;
        this.organizationId = organizationId;
        this.peerRid = peerRid;
        this.lastMsgRid = lastMsgRid;
        this.lastMsgDate = lastMsgDate;
        this.displayMsgDate = displayMsgDate;
        this.unreadCount = unreadCount;
        this.firstUnreadMsgRid = firstUnreadMsgRid;
        this.clearedMsgRid = clearedMsgRid;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(int organizationId) {
        this.organizationId = organizationId;
    }

    public TPPeerRid getPeerRid() {
        return peerRid;
    }

    public void setPeerRid(TPPeerRid peerRid) {
        this.peerRid = peerRid;
    }

    public int getLastMsgRid() {
        return lastMsgRid;
    }

    public void setLastMsgRid(int lastMsgRid) {
        this.lastMsgRid = lastMsgRid;
    }

    public Date getLastMsgDate() {
        return lastMsgDate;
    }

    public void setLastMsgDate(Date lastMsgDate) {
        this.lastMsgDate = lastMsgDate;
    }

    public Date getDisplayMsgDate() {
        return displayMsgDate;
    }

    public void setDisplayMsgDate(Date displayMsgDate) {
        this.displayMsgDate = displayMsgDate;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public int getFirstUnreadMsgRid() {
        return firstUnreadMsgRid;
    }

    public void setFirstUnreadMsgRid(int firstUnreadMsgRid) {
        this.firstUnreadMsgRid = firstUnreadMsgRid;
    }

    public Integer getClearedMsgRid() {
        return clearedMsgRid;
    }

    public void setClearedMsgRid(Integer clearedMsgRid) {
        this.clearedMsgRid = clearedMsgRid;
    }

    @Override
    public boolean isCleared() {
        // Both sides unbox to int, so this compares values. Cleared at rid 42 with last message 42
        // gives true; once lastMsgRid moves to 43 it gives false, with no change to clearedMsgRid.
        return clearedMsgRid != null && clearedMsgRid == lastMsgRid;
    }

    @Override
    public void clear() {
        // Only unreadCount is reset here; firstUnreadMsgRid keeps its value.
        clearedMsgRid = lastMsgRid;
        unreadCount = 0;
    }

    /** By last message date; a conversation without one comes first. */
    @Override
    public int compareTo(Conversation other) {
        Date otherDate = other.getLastMsgDate();
        // A null date sorts before any date and two nulls compare equal, so the date comparison
        // below never dereferences null. For example, null against a set date gives -1, and the
        // reverse gives 1.
        if (lastMsgDate == null || otherDate == null) {
            return lastMsgDate == otherDate ? 0 : (lastMsgDate == null ? -1 : 1);
        }
        return lastMsgDate.compareTo(otherDate);
    }

    /** One conversation per organization and peer, so Conversations.merge replaces rather than repeats it. */
    @Override
    public boolean equals(Object o) {
        // Accepts any Conversation, not only this class, and ignores id, dates and counts, so two
        // rows for the same organization and peer are equal.
        if (!(o instanceof Conversation)) return false;
        Conversation other = (Conversation) o;
        return organizationId == other.getOrganizationId()
                && (peerRid == null ? other.getPeerRid() == null : peerRid.equals(other.getPeerRid()));
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals, with a null peer counting as 0: organization 3
        // with no peer hashes to 93.
        return 31 * organizationId + (peerRid != null ? peerRid.hashCode() : 0);
    }
}
