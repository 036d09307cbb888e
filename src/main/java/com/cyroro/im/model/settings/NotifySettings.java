/*
 * Notification settings within an organization: a mode and a boxed show-previews flag.
 */
package com.cyroro.im.model.settings;

public interface NotifySettings {

    int getOrganizationId();

    NotifyMode getMode();

    Boolean getShowPreviews();

}
