/*
 * Notify settings without a peer rid; it adds no methods to the base.
 */
package com.cyroro.im.model.settings;

public interface CommonNotifySettings extends NotifySettings {
}
