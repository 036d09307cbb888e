/*
 * A span that sets a cached asset typeface on the paint, with subpixel text, both when the text is
 * measured and when it is drawn.
 */
package com.cyroro.im.util;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Draws the spanned text in a typeface from assets/fonts.
 */
public class TypefaceSpan extends MetricAffectingSpan {

    private final Typeface typeface;

    public TypefaceSpan(Context context, String fontName) {
        // Looked up once per span through the shared cache, so many spans share one Typeface
        // object.
        typeface = TypefaceStorage.get(context, fontName);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        // Measuring with the same typeface used for drawing keeps line widths matched to the drawn
        // glyphs.
        apply(paint);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        apply(paint);
    }

    private void apply(Paint paint) {
        paint.setTypeface(typeface);
        // Adds the flag to the paint's existing flags rather than replacing them.
        paint.setFlags(paint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
}
