/*
 * Sets or clears the app icon badge count through ShortcutBadger and logs each call.
 */
package com.cyroro.im.app;

import android.content.Context;

import com.cyroro.im.log.TPLog;

import me.leolin.shortcutbadger.ShortcutBadgeException;
import me.leolin.shortcutbadger.ShortcutBadger;

class BadgeUtil {

    private static final String TAG = "BadgeUtil";

    static void setCount(Context context, int count) {
        TPLog.verbose(TAG, "/setCount/ count: %s", count);
        try {
            // Negative counts are clamped to 0. A ShortcutBadgeException is logged with the
            // clamped count and not rethrown, so badge failures from applyCountOrThrow never reach
            // callers.
            count = Math.max(count, 0);
            ShortcutBadger.applyCountOrThrow(context, count);
        } catch (ShortcutBadgeException e) {
            TPLog.error(TAG, "/setCount/ failed[%s]: %s", count, e);
        }
    }

    static void removeCount(Context context) {
        TPLog.verbose(TAG, "/removeCount/ no args");
        setCount(context, 0);
    }
}
