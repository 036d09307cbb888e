/*
 * Wraps one NotifySettings object, reachable through the public final field and through
 * getNotifySettings, which both return the same reference. toString prints it using the object's
 * own toString.
 */
package com.cyroro.im.sdk.event;

import com.cyroro.im.model.settings.NotifySettings;

public class NotifySettingsUpdatedEvent {

    public final NotifySettings notifySettings;

    public NotifySettingsUpdatedEvent(NotifySettings notifySettings) {
        this.notifySettings = notifySettings;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("NotifySettingsUpdatedEvent{");
        sb.append("notifySettings=").append(notifySettings);
        sb.append('}');
        return sb.toString();
    }

    public NotifySettings getNotifySettings() {
        return notifySettings;
    }

}
