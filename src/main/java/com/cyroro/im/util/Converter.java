/*
 * Converts dp to pixels using the screen density, and copies long values between primitive arrays
 * and boxed lists in the same order.
 */
package com.cyroro.im.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Unit and collection conversions used by the views.
 */
public class Converter {

    /**
     * Density-independent pixels to whole device pixels, rounded to the nearest pixel.
     */
    public static int dpToPx(Context context, int dp) {
        // At density 2.625, 10 dp is 26.25, which rounds to 26 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static List<Long> toList(long[] values) {
        List<Long> list = new ArrayList<>(values.length);
        for (long value : values) {
            list.add(value);
        }
        return list;
    }

    public static long[] toArray(List<Long> values) {
        long[] array = new long[values.size()];
        for (int i = 0; i < array.length; i++) {
            // Unboxing throws NullPointerException if the list holds a null.
            array[i] = values.get(i);
        }
        return array;
    }
}
