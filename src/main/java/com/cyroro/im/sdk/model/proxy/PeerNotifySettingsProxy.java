/*
 * Holds one peer's notification settings: the peer rid, the notify mode and whether previews are
 * shown. The constructor sets all three, and getters expose them. Unlike the other models here,
 * this class has no Parcel support.
 */
package com.cyroro.im.sdk.model.proxy;

import com.cyroro.im.model.peer.PeerRid;
import com.cyroro.im.model.settings.NotifyMode;
import com.cyroro.im.model.settings.PeerNotifySettings;

public class PeerNotifySettingsProxy implements PeerNotifySettings {

    private PeerRid peerRid;
    private NotifyMode mode;
    private Boolean showPreviews;

    /**
     * The constructor does not set organizationId, so it keeps the int default of 0, which
     * getOrganizationId returns.
     */
    private int organizationId;

    public PeerNotifySettingsProxy(PeerRid peerRid, NotifyMode mode, Boolean showPreviews) {
        this.peerRid = peerRid;
        this.mode = mode;

        this.showPreviews = showPreviews;
    }

    @Override
    public PeerRid getPeerRid() {
        return peerRid;
    }

    @Override
    public NotifyMode getMode() {
        return mode;
    }

    @Override
    public Boolean getShowPreviews() {
        return showPreviews;
    }

    @Override
    public String toString() {
        return "PeerNotifySettingsProxy{" +
                "peerRid=" + peerRid +
                ", notifyMode=" + mode +
                ", showPreviews=" + showPreviews +
                '}';
    }

    @Override
    public int getOrganizationId() {
        return organizationId;
    }
}
