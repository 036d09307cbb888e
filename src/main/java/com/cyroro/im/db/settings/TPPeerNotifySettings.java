/*
 * Mutable holder for one peer's notification settings: organization, peer, preview flag and notify
 * mode, plus an id. It is filled either through the full constructor or through the no-argument
 * constructor and the setters. The static isMuted helper derives a muted state from a silent flag
 * and an optional end time.
 */
package com.cyroro.im.db.settings;

import com.cyroro.im.db.peer.TPPeerRid;
import com.cyroro.im.model.settings.PeerNotifySettings;

import java.util.Date;

public class TPPeerNotifySettings implements PeerNotifySettings {
    private Long id;

    private int organizationId;

    private TPPeerRid peerRid;

    private Boolean showPreviews;

    private TPNotifyMode mode;

    /**
     * Leaves every field at its default (null, or 0 for organizationId) so that setters can fill
     * it later.
     */
    public TPPeerNotifySettings() {
    }

    public TPPeerNotifySettings(Long id) {
        this.id = id;
    }

    public TPPeerNotifySettings(Long id,
                                int organizationId,
                                TPPeerRid peerRid,
                                Boolean showPreviews,
                                TPNotifyMode mode) {
        this.id = id;
        this.organizationId = organizationId;
        this.peerRid = peerRid;
        this.showPreviews = showPreviews;
        this.mode = mode;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public int getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(int organizationId) {
        this.organizationId = organizationId;
    }

    @Override
    public TPPeerRid getPeerRid() {
        return peerRid;
    }

    public void setPeerRid(TPPeerRid peerRid) {
        this.peerRid = peerRid;
    }

    @Override
    public Boolean getShowPreviews() {
        return showPreviews;
    }

    public void setShowPreviews(Boolean showPreviews) {
        this.showPreviews = showPreviews;
    }

    @Override
    public TPNotifyMode getMode() {
        return mode;
    }

    public void setMode(TPNotifyMode mode) {
        this.mode = mode;
    }

    public boolean isMuted() {
        boolean muted = false;

        return muted;
    }

    /**
     * Muted when silent is true, or when muteUntil is set, not the zero epoch, and still in the
     * future; a null silent counts as false. For example, a false silent with muteUntil one hour
     * ahead gives true, while a past or zero muteUntil gives false.
     */
    public static boolean isMuted(Boolean silent, Date muteUntil) {
        final boolean silentFlag = silent != null && silent;
        final Date now = new Date();
        return silentFlag || (muteUntil != null && muteUntil.getTime() != 0L &&
                              now.before(muteUntil));
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TPPeerNotifySettings{");
        sb.append("id=").append(id);
        sb.append("orgId=").append(organizationId);
        sb.append(", peerRid=").append(peerRid);
        sb.append(", showPreviews=").append(showPreviews);
        sb.append(", mode=").append(mode);
        sb.append('}');
        return sb.toString();
    }
}
