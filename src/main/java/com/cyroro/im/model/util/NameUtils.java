/*
 * Joins two name parts into one display string, trimming each and using whichever is non-blank;
 * join passes no fallback, so two blank parts give an empty string.
 */
package com.cyroro.im.model.util;

public class NameUtils {

    public static String join(String first, String last) {
        return joinOrDefault(first, last, null);
    }

    /**
     * Examples: (" Ann ", null, "X") gives "Ann", (null, "  ", " X ") gives "X", and a blank or
     * null default with both parts blank gives "".
     */
    public static String joinOrDefault(String first, String second, String defaultName) {
        String trimmedFirst = first != null ? first.trim() : "";
        String trimmedSecond = second != null ? second.trim() : "";

        if (!trimmedFirst.isEmpty() && !trimmedSecond.isEmpty()) {
            return trimmedFirst + " " + trimmedSecond;
        } else if (!trimmedFirst.isEmpty()) {
            return trimmedFirst;
        } else if (trimmedSecond.isEmpty()) {
            if (defaultName != null && !defaultName.trim().isEmpty()) {
                return defaultName.trim();
            } else {
                return "";
            }
        } else {
            return trimmedSecond;
        }
    }
}
