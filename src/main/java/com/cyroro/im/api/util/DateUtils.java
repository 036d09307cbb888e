package com.cyroro.im.api.util;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Date checks against the current time in the default time zone.
 */
public class DateUtils {

    public static boolean isWithin24Hours(Date date) {
        return isWithinDays(date, 1);
    }

    /**
     * True for a date less than the given number of days before now.
     */
    public static boolean isWithinDays(Date date, int days) {
        return System.currentTimeMillis() - date.getTime() < TimeUnit.DAYS.toMillis(days);
    }

    public static boolean isInCurrentYear(Date date) {
        return calendar(date).get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR);
    }

    public static boolean isSameDay(Date date1, Date date2) {
        Calendar c1 = calendar(date1);
        Calendar c2 = calendar(date2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    private static Calendar calendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }
}
