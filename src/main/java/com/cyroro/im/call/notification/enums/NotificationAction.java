/*
 * Button actions a call notification sends back to the call engine.
 */
package com.cyroro.im.call.notification.enums;

public enum NotificationAction {
    AUDIO_CALL_ANSWER,
    VIDEO_CALL_ANSWER,
    CALL_DECLINE
}
