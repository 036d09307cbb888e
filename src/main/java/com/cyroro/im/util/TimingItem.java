/*
 * An immutable triple of strings used as a value key. equals compares all three fields, treating
 * two nulls as a match, and hashCode combines the same three fields, so keys that are equal hash
 * alike in maps and sets.
 */
package com.cyroro.im.util;

/**
 * Key of one timing measurement: category, variable and label. Equal triples are the same key.
 */
public class TimingItem {

    public final String first;
    public final String second;
    public final String third;

    public TimingItem(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TimingItem)) return false;
        TimingItem that = (TimingItem) o;
        return equal(first, that.first) && equal(second, that.second) && equal(third, that.third);
    }

    private static boolean equal(Object a, Object b) {
        // Null-safe equality: two nulls match, while a null and a non-null never do.
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode() {
        // A null field adds 0, in line with equal's treatment of null.
        int result = first != null ? first.hashCode() : 0;
        result = 31 * result + (second != null ? second.hashCode() : 0);
        result = 31 * result + (third != null ? third.hashCode() : 0);
        return result;
    }
}
