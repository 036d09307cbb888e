/*
 * Turns a mute flag and a mute end into a label: on, off, a formatted end time, or the hours and
 * minutes left. formatRemainingTime falls back to formatTimestamp when the mute is off or has no
 * end.
 */
package com.cyroro.im.util;

import android.content.Context;
import android.text.format.DateUtils;

import com.cyroro.im.R;

import java.util.Date;

/**
 * Texts for a peer's notification state on the profile screens.
 */
public class TimeUtils {

    /**
     * "On" when not muted, "Off" when muted with no end, else the end time of the mute.
     */
    public static CharSequence formatTimestamp(Context context, boolean muted, Date muteUntil) {
        if (!muted) {
            return context.getString(R.string.notifications_on);
        }
        if (muteUntil == null) {
            return context.getString(R.string.notifications_off);
        }
        // Date and time with an abbreviated month, formatted in the device's locale and time zone.
        String until = DateUtils.formatDateTime(context, muteUntil.getTime(),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_MONTH);
        return context.getString(R.string.notifications_muted_until, until);
    }

    /**
     * As formatTimestamp, but a timed mute shows the time left, in hours and minutes. A mute whose
     * end has passed counts as on.
     */
    public static CharSequence formatRemainingTime(Context context, boolean muted, Date muteUntil) {
        if (!muted || muteUntil == null) {
            return formatTimestamp(context, muted, muteUntil);
        }
        // Measured against the clock at the moment of the call, so the label holds only for that
        // moment.
        long left = muteUntil.getTime() - System.currentTimeMillis();
        if (left <= 0) {
            return context.getString(R.string.notifications_on);
        }
        // Rounds up to whole minutes so a running mute never shows zero: 61 seconds left gives
        // (61000 + 59999) / 60000 = 2 minutes, shown as 0 and 2, and 3,600,000 ms gives 60
        // minutes, shown as 1 and 0.
        long minutes = (left + DateUtils.MINUTE_IN_MILLIS - 1) / DateUtils.MINUTE_IN_MILLIS;
        return context.getString(R.string.notifications_muted_for, minutes / 60, minutes % 60);
    }
}
