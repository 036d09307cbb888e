/*
 * Static helpers for the call screen: one turns an elapsed time into text, the other renders a
 * drawable into a bitmap.
 */
package com.cyroro.im.call.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class CallUtil {

    private CallUtil() {
    }

    /**
     * Formats a duration in milliseconds with a date pattern, e.g. 125000 with "mm:ss" gives
     * "02:05".
     */
    public static String formatDuration(String pattern, long durationMillis) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        // UTC makes the millisecond count read as elapsed time rather than a local clock time;
        // hours wrap at 24, e.g. 90000000 with "HH:mm" gives "01:00".
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(durationMillis));
    }

    /**
     * Draws the drawable into a new bitmap of the given size.
     */
    public static Bitmap createAvatarBitmap(int width, int height, Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The drawable's bounds are changed in place and stay so after the call.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
