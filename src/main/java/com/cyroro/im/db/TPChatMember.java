/*
 * Holds one tbl_chat_member row linking a chat rid to a user rid, with nullable admin and creator
 * flags; TPChatMemberDao copies it to and from the table.
 */
package com.cyroro.im.db;

/**
 * Entity mapped to table "tbl_chat_member".
 */
public class TPChatMember {

    /**
     * This is null until TPChatMemberDao stores the row id assigned on insert.
     */
    private Long id;
    /**
     * This is a primitive int, so it defaults to 0 and is always written to the NOT NULL org_id
     * column.
     */
    private int organizationId;
    private Integer chatRid;
    private Integer userRid;
    /**
     * This is stored as 1 or 0, with null kept as NULL rather than treated as false.
     */
    private Boolean isAdmin;
    private Boolean isCreator;

    public TPChatMember() {
    }

    public TPChatMember(Long id) {
        this.id = id;
    }

    /**
     * The parameter order follows the table's column order, which TPChatMemberDao.readEntity
     * relies on.
     */
    public TPChatMember(Long id, int organizationId, Integer chatRid, Integer userRid, Boolean isAdmin, Boolean isCreator) {
        this.id = id;
        this.organizationId = organizationId;
        this.chatRid = chatRid;
        this.userRid = userRid;
        this.isAdmin = isAdmin;
        this.isCreator = isCreator;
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

    public Integer getChatRid() {
        return chatRid;
    }

    public void setChatRid(Integer chatRid) {
        this.chatRid = chatRid;
    }

    public Integer getUserRid() {
        return userRid;
    }

    public void setUserRid(Integer userRid) {
        this.userRid = userRid;
    }

    public Boolean getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(Boolean isAdmin) {
        this.isAdmin = isAdmin;
    }

    public Boolean getIsCreator() {
        return isCreator;
    }

    public void setIsCreator(Boolean isCreator) {
        this.isCreator = isCreator;
    }
}
