/*
 * Holds one tbl_chat row as plain fields with getters and setters, which TPChatDao copies column
 * by column. Boxed fields may be null and are then stored as NULL, while organizationId is a
 * primitive int that is always written.
 */
package com.cyroro.im.db;

/**
 * Entity mapped to table "tbl_chat".
 * role holds the codes of RoleUtil.getRoleCode.
 */
public class TPChat {

    /**
     * This stays null until the entity is inserted, when TPChatDao sets it from the row id SQLite
     * assigns.
     */
    private Long id;
    private Integer rid;
    /**
     * This is a primitive int, so it defaults to 0 when unset and can never be stored as NULL.
     */
    private int organizationId;
    private String title;
    private String smallPhotoUri;
    private String bigPhotoUri;
    private Integer participantsCount;
    private Integer role;
    private Integer version;
    /**
     * This is kept in an INTEGER column as 1 or 0, and null means the value is unknown rather than
     * false.
     */
    private Boolean democracy;

    public TPChat() {
    }

    /**
     * Only the key is set; every other field keeps its default, null for boxed types and 0 for
     * organizationId.
     */
    public TPChat(Long id) {
        this.id = id;
    }

    /**
     * The parameter order matches the column order TPChatDao.readEntity reads, so a new field must
     * be added in the same position in both.
     */
    public TPChat(Long id, Integer rid, int organizationId, String title, String smallPhotoUri, String bigPhotoUri, Integer participantsCount, Integer role, Integer version, Boolean democracy) {
        this.id = id;
        this.rid = rid;
        this.organizationId = organizationId;
        this.title = title;
        this.smallPhotoUri = smallPhotoUri;
        this.bigPhotoUri = bigPhotoUri;
        this.participantsCount = participantsCount;
        this.role = role;
        this.version = version;
        this.democracy = democracy;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getRid() {
        return rid;
    }

    public void setRid(Integer rid) {
        this.rid = rid;
    }

    public int getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(int organizationId) {
        this.organizationId = organizationId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSmallPhotoUri() {
        return smallPhotoUri;
    }

    public void setSmallPhotoUri(String smallPhotoUri) {
        this.smallPhotoUri = smallPhotoUri;
    }

    public String getBigPhotoUri() {
        return bigPhotoUri;
    }

    public void setBigPhotoUri(String bigPhotoUri) {
        this.bigPhotoUri = bigPhotoUri;
    }

    public Integer getParticipantsCount() {
        return participantsCount;
    }

    public void setParticipantsCount(Integer participantsCount) {
        this.participantsCount = participantsCount;
    }

    public Integer getRole() {
        return role;
    }

    public void setRole(Integer role) {
        this.role = role;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public Boolean getDemocracy() {
        return democracy;
    }

    public void setDemocracy(Boolean democracy) {
        this.democracy = democracy;
    }
}
