/*
 * A rounded pill in the accent colour with centred white text, sized from the measured text.
 * setText and setTextSize re-measure through updateSize. setBounds then centres a pill of the
 * measured width inside the given bounds, and draw paints the pill and then the text. Text must be
 * set before the size is read or the drawable is drawn, because measuring and drawing dereference
 * it.
 */
package com.cyroro.im.chat;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import com.cyroro.im.R;

class ChatDateDrawable extends Drawable {
    private Paint backgroundPaint;
    private Paint textPaint;

    private CharSequence text;
    /**
     * Rounded-up font spacing, reused in draw to shift the text baseline.
     */
    private int fontHeight;
    private int contentWidth;
    private int contentHeight;
    private float horizontalPadding;
    private float verticalPadding;
    private float labelSpacing;
    /**
     * Extra space below the pill, counted in the intrinsic height and added to the pill's bottom
     * edge in setBounds.
     */
    private float bottomSpacing;
    private float cornerRadius;
    private RectF boundsRect;

    ChatDateDrawable(Resources res, Typeface typeface) {
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(res.getColor(R.color.accent));

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(res.getDimension(R.dimen.chat_date_separator_text_size));
        textPaint.setTypeface(typeface);

        horizontalPadding = res.getDimension(R.dimen.chat_date_content_padding_h);
        verticalPadding = res.getDimension(R.dimen.chat_date_content_padding_v);
        labelSpacing = res.getDimension(R.dimen.chat_date_content_label_spacing);
        bottomSpacing = res.getDimension(R.dimen.chat_date_top_spacing);
        cornerRadius = res.getDimension(R.dimen.chat_date_corner_radius);

        boundsRect = new RectF();
    }

    public void setText(CharSequence text) {
        this.text = text;
        updateSize();
    }

    /**
     * Size is in pixels; an equal size returns early so no re-measure happens.
     */
    public void setTextSize(int size) {
        if (textPaint.getTextSize() != size) {
            textPaint.setTextSize(size);
            updateSize();
        }
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        // Horizontally centres the pill; with bounds 0 to 1080 and contentWidth 300 it starts at
        // 540 - 150 = 390.
        final int left1 = left + (right - left) / 2 - contentWidth / 2;

        // The bottom works out to bottom + bottomSpacing - 2 * verticalPadding; with top 292,
        // bottom 352, padding 4 and spacing 12 the pill spans 296 to 356.
        boundsRect.set(left1, top + verticalPadding, left1 + contentWidth,
                bottom - verticalPadding + (bottomSpacing - verticalPadding));
    }

    @Override
    public void draw(Canvas canvas) {
        final Rect bounds = getBounds();
        canvas.drawRoundRect(boundsRect, cornerRadius, cornerRadius, backgroundPaint);
        final float cx = bounds.centerX();
        // drawText positions by baseline, so the centre is pushed down by fontHeight / 3.8 to look
        // vertically centred; a fontHeight of 38 moves it 10 px.
        final float cy = bounds.centerY() + (fontHeight / 3.8f);
        canvas.drawText(text, 0, text.length(), cx, cy, textPaint);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return contentWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return contentHeight;
    }

    @Override
    public void setAlpha(int alpha) {
        // Only the text paint takes alpha and colour filters; the pill background is unaffected.
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        textPaint.setColorFilter(colorFilter);
    }

    void updateSize() {
        // Width is the text measurement rounded up; horizontal padding is added on both sides
        // below.
        final int width = (int) Math.ceil(textPaint.measureText(text, 0, text.length()));
        fontHeight = (int) Math.ceil(textPaint.getFontSpacing());

        contentWidth = (int) (width + 2 * horizontalPadding);
        // Height stacks font spacing, padding above and below, the label spacing and the bottom
        // spacing; e.g. 38 + 8 + 6 + 12 = 64.
        contentHeight = (int) (fontHeight + verticalPadding * 2 + labelSpacing + bottomSpacing);
    }
}
