/*
 * Wraps a text in a SpannableString that carries a TypefaceSpan for the medium Roboto asset from
 * its first character to its last.
 */
package com.cyroro.im.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

/**
 * Texts with a typeface span over their whole length, for places that take no typeface.
 */
public class SpannableUtil {

    public static SpannableString createTypefacedText(Context context, CharSequence text) {
        // A null text becomes an empty one, so the span covers zero characters.
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        spannable.setSpan(new TypefaceSpan(context, "Roboto-Medium.ttf"), 0, spannable.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
