/*
 * Holds one tbl_report_spam_declined row, with an id, an organization rid and a peer rid, and
 * exposes it as a ReportSpamDeclined; it has only constructors, getters and setters.
 */
package com.cyroro.im.db;

import com.cyroro.im.db.peer.TPPeerRid;
import com.cyroro.im.model.account.ReportSpamDeclined;

/**
 * Entity mapped to table "tbl_report_spam_declined".
 */
public class TPReportSpamDeclined implements ReportSpamDeclined {

    private Long id;
    private int orgRid;
    private TPPeerRid peerRid;

    public TPReportSpamDeclined() {
    }

    public TPReportSpamDeclined(Long id) {
        this.id = id;
    }

    /**
     * Sets all fields at once; id may be null for a row not yet inserted.
     */
    public TPReportSpamDeclined(Long id, int orgRid, TPPeerRid peerRid) {
        this.id = id;
        this.orgRid = orgRid;
        this.peerRid = peerRid;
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
}
