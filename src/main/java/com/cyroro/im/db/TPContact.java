/*
 * Holds one tbl_contact row: a user rid, a client id and a nullable mutual flag under an
 * organization id. TPContactDao copies these fields to and from the table.
 */
package com.cyroro.im.db;

/**
 * Entity mapped to table "tbl_contact".
 */
public class TPContact {

    /**
     * This stays null until TPContactDao sets it from the row id assigned on insert.
     */
    private Long id;
    private int organizationId;
    private Integer userRid;
    /**
     * This is a Long, unlike userRid, and is stored and read as a 64-bit integer.
     */
    private Long clientId;
    private Boolean mutual;

    public TPContact() {
    }

    public TPContact(Long id) {
        this.id = id;
    }

    /**
     * The parameter order matches the columns TPContactDao.readEntity reads, in ordinals 0 to 4.
     */
    public TPContact(Long id, int organizationId, Integer userRid, Long clientId, Boolean mutual) {
        this.id = id;
        this.organizationId = organizationId;
        this.userRid = userRid;
        this.clientId = clientId;
        this.mutual = mutual;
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

    public Integer getUserRid() {
        return userRid;
    }

    public void setUserRid(Integer userRid) {
        this.userRid = userRid;
    }

    public Long getClientId() {
        return clientId;
    }

    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }

    public Boolean getMutual() {
        return mutual;
    }

    public void setMutual(Boolean mutual) {
        this.mutual = mutual;
    }
}
