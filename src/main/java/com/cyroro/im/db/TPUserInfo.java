/*
 * Holds one row of tbl_user_info as a plain mutable bean exposed through UserInfo. TPUserInfoDao
 * fills it from cursors, using either the all-field constructor or the setters, and reads it back
 * through the getters when binding statements. Nothing is validated: each getter returns what was
 * last set, including null.
 */
package com.cyroro.im.db;

import com.cyroro.im.model.peer.UserInfo;

/**
 * Entity mapped to table "tbl_user_info".
 */
public class TPUserInfo implements UserInfo {

    /**
     * Primary key. It is null until the row is inserted; TPUserInfoDao.updateKeyAfterInsert then
     * stores the rowid that SQLite assigned.
     */
    private Long id;
    /**
     * orgRid and userRid are primitives because their columns are NOT NULL. A fresh bean holds 0
     * in both, and that 0 is what gets written if they are never set.
     */
    private int orgRid;
    private int userRid;
    private String realFirstName;
    private String realLastName;
    private String title;
    /**
     * Gender and birthday are boxed so that a NULL column comes back as null instead of 0.
     */
    private Integer gender;
    private String country;
    private String email;
    private String organization;
    private String about;
    private Long birthday;

    public TPUserInfo() {
    }

    public TPUserInfo(Long id) {
        this.id = id;
    }

    /**
     * The parameters follow column order 0 to 11, the order in which TPUserInfoDao.readEntity
     * passes cursor values. Reordering them would silently swap fields of the same type, such as
     * the strings.
     */
    public TPUserInfo(Long id, int orgRid, int userRid, String realFirstName, String realLastName, String title, Integer gender, String country, String email, String organization, String about, Long birthday) {
        this.id = id;
        this.orgRid = orgRid;
        this.userRid = userRid;
        this.realFirstName = realFirstName;
        this.realLastName = realLastName;
        this.title = title;
        this.gender = gender;
        this.country = country;
        this.email = email;
        this.organization = organization;
        this.about = about;
        this.birthday = birthday;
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

    public int getUserRid() {
        return userRid;
    }

    public void setUserRid(int userRid) {
        this.userRid = userRid;
    }

    public String getRealFirstName() {
        return realFirstName;
    }

    public void setRealFirstName(String realFirstName) {
        this.realFirstName = realFirstName;
    }

    public String getRealLastName() {
        return realLastName;
    }

    public void setRealLastName(String realLastName) {
        this.realLastName = realLastName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public Long getBirthday() {
        return birthday;
    }

    public void setBirthday(Long birthday) {
        this.birthday = birthday;
    }
}
