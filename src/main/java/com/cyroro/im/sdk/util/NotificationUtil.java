/*
 * Decides whether a notification mode silences notifications: a disabled mode always does, a muted
 * mode only when its muted flag is set, and any other mode or null does not.
 */
package com.cyroro.im.sdk.util;

import com.cyroro.im.model.settings.NotifyMode;
import com.cyroro.im.model.settings.NotifyModeDisabled;
import com.cyroro.im.model.settings.NotifyModeMuted;

public class NotificationUtil {

    public static boolean isDisabled(NotifyMode mode) {
        boolean disabled = false;

        if (mode instanceof NotifyModeDisabled) {
            disabled = true;
        } else if (mode instanceof NotifyModeMuted) {
            disabled = ((NotifyModeMuted) mode).isMuted();
        }

        return disabled;
    }

}
