/*
 * Turns dates into display strings using shared formatters built once at class load. formatSmart
 * picks one of them by how far the date lies from now, as judged by DateUtils.
 */
package com.cyroro.im.api.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FormatUtil {

    /**
     * Locale-dependent formatters take the default locale at class initialization and do not
     * follow later locale changes.
     */
    private static final DateFormat mediumDateFormat = SimpleDateFormat.getDateInstance(DateFormat.MEDIUM);
    private static final DateFormat yearMonthFormat = new SimpleDateFormat("yyyy MMM", Locale.getDefault());
    private static final DateFormat monthDayFormat = new SimpleDateFormat("MMM dd", Locale.getDefault());
    private static final DateFormat weekdayFormat = new SimpleDateFormat("EEE", Locale.getDefault());
    private static final DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
    private static final DateFormat dateTimeFormat = SimpleDateFormat.getDateTimeInstance(SimpleDateFormat.MEDIUM, SimpleDateFormat.MEDIUM);

    public static String formatTime(Date date) {
        return timeFormat.format(date);
    }

    public static String formatWeekday(Date date) {
        return weekdayFormat.format(date);
    }

    public static String formatMonthDay(Date date) {
        return monthDayFormat.format(date);
    }

    public static String formatDate(Date date) {
        return mediumDateFormat.format(date);
    }

    public static String formatDateTime(Date date) {
        return dateTimeFormat.format(date);
    }

    /**
     * <p>Formats date smart:
     * <dl>
     *     <dt>in 24 hours:</dt>
     *     <dd>HR:MN</dd>
     *     <dt>in week:</dt>
     *     <dd>week_day</dd>
     *     <dt>in year:</dt>
     *     <dd>month day_number</dd>
     *     <dt>not in current year</dt>
     *     <dd>full_date</dd>
     * </dl>
     * </p>
     * @param date date to format
     * @return formatted date string
     */
    public static String formatSmart(Date date) {
        // A null date short-circuits to null before any DateUtils check.
        if (date == null){
            return null;
        } else if (DateUtils.isWithin24Hours(date)){
            return formatTime(date);
        } else if (DateUtils.isWithinDays(date, 6)) {
            return formatWeekday(date);
        } else if (DateUtils.isInCurrentYear(date)) {
            return formatMonthDay(date);
        } else {
            return formatDate(date);
        }
    }
}
