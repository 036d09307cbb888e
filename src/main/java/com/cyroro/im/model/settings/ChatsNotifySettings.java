/*
 * Marker subtype of common notify settings, returned for chats.
 */
package com.cyroro.im.model.settings;

public interface ChatsNotifySettings extends CommonNotifySettings {
}
