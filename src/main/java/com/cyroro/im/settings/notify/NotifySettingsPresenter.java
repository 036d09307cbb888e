/*
 * Receives the alert and preview flags for each notification section, plus a request to reset them
 * all.
 */
package com.cyroro.im.settings.notify;

interface NotifySettingsPresenter {

    void setUserNotifications(boolean alert, boolean preview);

    void setGroupNotifications(boolean alert, boolean preview);

    void resetAllNotifySettings();

    void setChannelNotifications(boolean alert, boolean preview);

    void setEmailNotifications(boolean alert, boolean preview);
}
