package com.cyroro.im.sdk.call.stats;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CallStatsUtil {

    /**
     * A null argument cannot reach here, because the parameter is a primitive long. The value is
     * converted from microseconds to milliseconds for Date, and the formatter uses the default
     * time zone. A new SimpleDateFormat is
     * built per call because its instances are not thread-safe.
     */
    public static String formatTimestamp(final long timestampMicro) {
        Date date = new Date(timestampMicro / 1000);
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss:SSS");
        return formatter.format(date);
    }

    /**
     * With si false, 1536 gives exp 1, 'K' and 1536 / 1024, so the result is "1.5 KB".
     * Long.MAX_VALUE still gives exp at most 6, the last letter E. Values below the unit,
     * including negatives, come back as plain bytes. Locale.ENGLISH keeps '.' as the decimal
     * point.
     */
    public static String formatBytes(final long bytes, final boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) return bytes + " B";
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + "";
        return String.format(Locale.ENGLISH, "%.1f %sB", bytes / Math.pow(unit, exp), pre);
    }

}
