/*
 * Marker subtype of common notify settings, returned for emails.
 */
package com.cyroro.im.model.settings;

public interface EmailsNotifySettings extends CommonNotifySettings {
}
