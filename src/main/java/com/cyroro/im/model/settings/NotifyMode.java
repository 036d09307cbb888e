/*
 * Root of the notification modes: enabled, disabled, and muted with an end date.
 */
package com.cyroro.im.model.settings;

public interface NotifyMode {
}
