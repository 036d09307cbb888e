package com.cyroro.im.db;

/**
 * Entity mapped to table "tbl_channel".
 * role holds the codes of RoleUtil.getRoleCode.
 */
public class TPChannel {

    private Long id;
    private Integer rid;
    private int organizationId;
    private String title;
    private String smallPhotoUri;
    private String bigPhotoUri;
    private Integer participantsCount;
    private Integer role;
    private Integer version;
    private String name;
    private Boolean signatures;
    private Boolean verified;
    private Long accessHash;
    private Integer pinnedMsgRid;
    private String alias;
    private Boolean restricted;

    public TPChannel() {
    }

    public TPChannel(Long id) {
        this.id = id;
    }

    public TPChannel(Long id, Integer rid, int organizationId, String title, String smallPhotoUri, String bigPhotoUri, Integer participantsCount, Integer role, Integer version, String name, Boolean signatures, Boolean verified, Long accessHash, Integer pinnedMsgRid, String alias, Boolean restricted) {
        this.id = id;
        this.rid = rid;
        this.organizationId = organizationId;
        this.title = title;
        this.smallPhotoUri = smallPhotoUri;
        this.bigPhotoUri = bigPhotoUri;
        this.participantsCount = participantsCount;
        this.role = role;
        this.version = version;
        this.name = name;
        this.signatures = signatures;
        this.verified = verified;
        this.accessHash = accessHash;
        this.pinnedMsgRid = pinnedMsgRid;
        this.alias = alias;
        this.restricted = restricted;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getSignatures() {
        return signatures;
    }

    public void setSignatures(Boolean signatures) {
        this.signatures = signatures;
    }

    public Boolean getVerified() {
        return verified;
    }

    public void setVerified(Boolean verified) {
        this.verified = verified;
    }

    public Long getAccessHash() {
        return accessHash;
    }

    public void setAccessHash(Long accessHash) {
        this.accessHash = accessHash;
    }

    public Integer getPinnedMsgRid() {
        return pinnedMsgRid;
    }

    public void setPinnedMsgRid(Integer pinnedMsgRid) {
        this.pinnedMsgRid = pinnedMsgRid;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public Boolean getRestricted() {
        return restricted;
    }

    public void setRestricted(Boolean restricted) {
        this.restricted = restricted;
    }
}
