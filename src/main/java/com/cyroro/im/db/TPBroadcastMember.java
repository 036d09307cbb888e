package com.cyroro.im.db;

import com.cyroro.im.model.peer.BroadcastMember;

/**
 * Entity mapped to table "tbl_broadcast_member".
 */
public class TPBroadcastMember implements BroadcastMember {

    private Long id;
    private int orgRid;
    private Integer broadcastRid;
    private Integer userRid;

    public TPBroadcastMember() {
    }

    public TPBroadcastMember(Long id) {
        this.id = id;
    }

    public TPBroadcastMember(Long id, int orgRid, Integer broadcastRid, Integer userRid) {
        this.id = id;
        this.orgRid = orgRid;
        this.broadcastRid = broadcastRid;
        this.userRid = userRid;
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

    public Integer getBroadcastRid() {
        return broadcastRid;
    }

    public void setBroadcastRid(Integer broadcastRid) {
        this.broadcastRid = broadcastRid;
    }

    public Integer getUserRid() {
        return userRid;
    }

    public void setUserRid(Integer userRid) {
        this.userRid = userRid;
    }
}
