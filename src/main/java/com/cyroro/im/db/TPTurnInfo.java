/*
 * Plain entity for one tbl_turn_info row, exposed through TurnInfo, whose fields TPTurnInfoDao
 * reads and writes column by column. Every field may be null because every column in that table is
 * nullable.
 */
package com.cyroro.im.db;

import com.cyroro.im.model.settings.TurnInfo;

/**
 * Entity mapped to table "tbl_turn_info".
 */
public class TPTurnInfo implements TurnInfo {

    private Long id;
    private String url;
    private String username;
    private String credential;
    /**
     * Boxed so that three states survive a round trip through the database: null for a NULL
     * column, and true or false stored as 1 or 0.
     */
    private Boolean enabled;

    public TPTurnInfo() {
    }

    public TPTurnInfo(Long id) {
        this.id = id;
    }

    public TPTurnInfo(Long id, String url, String username, String credential, Boolean enabled) {
        this.id = id;
        this.url = url;
        this.username = username;
        this.credential = credential;
        this.enabled = enabled;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCredential() {
        return credential;
    }

    public void setCredential(String credential) {
        this.credential = credential;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }
}
