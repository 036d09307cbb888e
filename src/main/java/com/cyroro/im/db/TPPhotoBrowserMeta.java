/*
 * Holds one tbl_photo_browser_meta row: an optional id, an organization rid, a peer rid and a
 * nullable minRid, with plain getters and setters and no logic; TPPhotoBrowserMetaDao does all the
 * reading and writing.
 */
package com.cyroro.im.db;

import com.cyroro.im.db.peer.TPPeerRid;

/**
 * Entity mapped to table "tbl_photo_browser_meta".
 */
public class TPPhotoBrowserMeta {

    private Long id;
    /**
     * A primitive int, so it is 0 until set and is never stored as NULL.
     */
    private int orgRid;
    private TPPeerRid peerRid;
    private Integer minRid;

    public TPPhotoBrowserMeta() {
    }

    public TPPhotoBrowserMeta(Long id) {
        this.id = id;
    }

    /**
     * The argument order matches the column order in which TPPhotoBrowserMetaDao reads a row.
     */
    public TPPhotoBrowserMeta(Long id, int orgRid, TPPeerRid peerRid, Integer minRid) {
        this.id = id;
        this.orgRid = orgRid;
        this.peerRid = peerRid;
        this.minRid = minRid;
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

    public TPPeerRid getPeerRid() {
        return peerRid;
    }

    public void setPeerRid(TPPeerRid peerRid) {
        this.peerRid = peerRid;
    }

    public Integer getMinRid() {
        return minRid;
    }

    public void setMinRid(Integer minRid) {
        this.minRid = minRid;
    }
}
