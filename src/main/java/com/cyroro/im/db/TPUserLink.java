/*
 * Holds one row of tbl_user_link, pairing an organization rid with a user rid. Every field is
 * boxed, so each column may be NULL. TPUserLinkDao reads and writes the bean in the same column
 * order as the three-argument constructor.
 */
package com.cyroro.im.db;

import com.cyroro.im.model.account.UserLink;

/**
 * Entity mapped to table "tbl_user_link".
 * The account's own user rid in each organization.
 */
public class TPUserLink implements UserLink {

    /**
     * Null until the row is inserted.
     */
    private Long id;
    private Integer organizationRid;
    private Integer userRid;

    public TPUserLink() {
    }

    public TPUserLink(Long id) {
        this.id = id;
    }

    public TPUserLink(Long id, Integer organizationRid, Integer userRid) {
        this.id = id;
        this.organizationRid = organizationRid;
        this.userRid = userRid;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getOrganizationRid() {
        return organizationRid;
    }

    public void setOrganizationRid(Integer organizationRid) {
        this.organizationRid = organizationRid;
    }

    public Integer getUserRid() {
        return userRid;
    }

    public void setUserRid(Integer userRid) {
        this.userRid = userRid;
    }
}
