/*
 * Marker subtype of common notify settings, returned for channels.
 */
package com.cyroro.im.model.settings;

public interface ChannelsNotifySettings extends CommonNotifySettings {
}
