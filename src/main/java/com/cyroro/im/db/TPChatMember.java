package com.cyroro.im.db;

/**
 * Entity mapped to table "tbl_chat_member".
 */
public class TPChatMember {

    private Long id;
    private int organizationId;
    private Integer chatRid;
    private Integer userRid;
    private boolean isAdmin;
    private boolean isCreator;

    public TPChatMember() {
    }

    public TPChatMember(Long id) {
        this.id = id;
    }

    public TPChatMember(Long id, int organizationId, Integer chatRid, Integer userRid, boolean isAdmin, boolean isCreator) {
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

    public boolean getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(boolean isAdmin) {
        this.isAdmin = isAdmin;
    }

    public boolean getIsCreator() {
        return isCreator;
    }

    public void setIsCreator(boolean isCreator) {
        this.isCreator = isCreator;
    }
}
