/*
 * Null-safe equality: two nulls are equal, and null never equals non-null.
 */
package com.cyroro.im.common;

public class ObjectUtils {

    public static boolean objectsEqual(final Object o1, final Object o2) {
        return o1 == o2 || (o1 != null && o1.equals(o2));
    }

}
