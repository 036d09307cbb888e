/*
 * Marker subtype of common notify settings, returned by the all-settings getter.
 */
package com.cyroro.im.model.settings;

public interface AllNotifySettings extends CommonNotifySettings {
}
