/*
 * Three-way int comparison that gives -1, 0 or 1; for example, compare(2, 5) returns -1.
 */
package com.cyroro.im.java.common.utils;

/**
 * Comparison of numbers, as Integer.compare does it.
 */
public final class NumericUtils {
    private NumericUtils() {
    }

    public static int compare(int lhs, int rhs) {
        return lhs < rhs ? -1 : (lhs == rhs ? 0 : 1);
    }
}
