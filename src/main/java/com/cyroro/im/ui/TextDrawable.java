/*
 * A drawable that paints a fixed piece of text in black at 18 sp, centred in its bounds, and
 * reports the measured text size as its intrinsic size. Alpha and colour filter changes apply to
 * the text paint.
 */
package com.cyroro.im.ui;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

public class TextDrawable extends Drawable {
    private Paint textPaint;
    private Paint backgroundPaint;
    private CharSequence text;
    private int textWidth;
    private int textHeight;

    public TextDrawable(Resources res, CharSequence text) {
        this.text = text;

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(0xFFFFFF00);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(0xFF000000);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, res.getDisplayMetrics()));

        // The width is rounded to the nearest pixel, and the height is the font's recommended line
        // spacing. The rect from getBounds is edited in place to 0,0 to width,height, so the text
        // can be drawn before any setBounds call.
        textWidth = (int)(textPaint.measureText(text, 0, text.length()) + 0.5);
        textHeight = textPaint.getFontMetricsInt(null);
        final Rect bounds = getBounds();
        bounds.right = textWidth;
        bounds.bottom = textHeight;
    }

    @Override
    public void draw(Canvas canvas) {
        final Rect bounds = getBounds();

        float x = bounds.centerX();
        // drawText takes a baseline, so placing it a third of the line height below the centre
        // roughly centres the glyphs; for 30 px tall bounds starting at 0 the baseline is 15 + 10
        // = 25.
        float y = bounds.centerY() + (float)textHeight / 3f;
        // draw text
        canvas.drawText(text, 0, text.length(), x, y, textPaint);
    }

    @Override
    public int getOpacity() {
        return textPaint.getAlpha();
    }

    @Override
    public int getIntrinsicWidth() {
        return textWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return textHeight;
    }

    @Override
    public void setAlpha(int alpha) {
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        textPaint.setColorFilter(cf);
    }
}
