/*
 * Holds one tbl_recent_conversation_search row, with an organization rid, a conversation id, a
 * count and a search date, as plain fields with getters and setters; TPRecentConversationSearchDao
 * reads and writes it.
 */
package com.cyroro.im.db;

import java.util.Date;

/**
 * Entity mapped to table "tbl_recent_conversation_search".
 */
public class TPRecentConversationSearch {

    private Long id;
    private int orgRid;
    private Long conversationId;
    /**
     * A primitive, so it starts at 0 and the DAO always writes it.
     */
    private int count;
    /**
     * The DAO stores this as the long from getTime, so null means no date rather than time zero.
     */
    private Date searchDate;

    public TPRecentConversationSearch() {
    }

    public TPRecentConversationSearch(Long id) {
        this.id = id;
    }

    public TPRecentConversationSearch(Long id, int orgRid, Long conversationId, int count, Date searchDate) {
        this.id = id;
        this.orgRid = orgRid;
        this.conversationId = conversationId;
        this.count = count;
        this.searchDate = searchDate;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getOrgRid() {
        return orgRid;
    }

    public void setOrgRid(int orgRid) {
        this.orgRid = orgRid;
    }

    public Long getConversationId() {
        return conversationId;
    }

    public void setConversationId(Long conversationId) {
        this.conversationId = conversationId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public Date getSearchDate() {
        return searchDate;
    }

    public void setSearchDate(Date searchDate) {
        this.searchDate = searchDate;
    }
}
