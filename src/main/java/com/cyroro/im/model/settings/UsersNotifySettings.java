/*
 * Marker subtype of common notify settings, returned for users.
 */
package com.cyroro.im.model.settings;

public interface UsersNotifySettings extends CommonNotifySettings {
}
