package com.cyroro.im.sdk.model.settings;

import com.cyroro.im.model.settings.CommonNotifySettings;
import com.cyroro.im.model.settings.NotifyMode;

/**
 * Notification settings for one group of peers (users, chats, channels, emails or all). They are
 * not tied to an organization, so getOrganizationId returns 0.
 */
public abstract class AbstractCommonNotifySettings implements CommonNotifySettings {

    private Boolean showPreviews;
    private NotifyMode mode;
    private int organizationId;

    protected AbstractCommonNotifySettings(Boolean showPreviews, NotifyMode mode) {
        this.showPreviews = showPreviews;
        this.mode = mode;
    }

    @Override
    public int getOrganizationId() {
        return organizationId;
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
        return getClass().getSimpleName() + "{" +
                "showPreviews=" + showPreviews +
                ", mode=" + mode +
                '}';
    }
}
