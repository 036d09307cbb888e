// Stand-in for the TextDrawable library (com.amulyakhare.textdrawable, not served by any registry): a round letter avatar whose text and colour can be replaced for reuse.
package com.amulyakhare.textdrawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public class TextDrawable extends Drawable {
    private final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private CharSequence text;
    private StaticLayout layout;
    private int layoutWidth = -1;

    private TextDrawable(Builder builder) {
        textPaint.setColor(builder.textColor);
        textPaint.setTypeface(builder.bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        shapePaint.setStyle(Paint.Style.FILL);
        a(builder.text);
        a(builder.color);
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Same as builder(). */
    public static Builder a() {
        return builder();
    }

    /** Replaces the text; it may carry spans (e.g. emoji images). */
    public void a(CharSequence text) {
        this.text = text != null ? text : "";
        layout = null;
    }

    /** Replaces the fill colour of the circle. */
    public void a(int color) {
        shapePaint.setColor(color);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect r = getBounds();
        int width = r.width();
        int height = r.height();
        if (width <= 0 || height <= 0) {
            return;
        }
        oval.set(r);
        canvas.drawOval(oval, shapePaint);

        textPaint.setTextSize(Math.min(width, height) / 2f);
        if (layout == null || layoutWidth != width) {
            // Lays the text out with StaticLayout, so spans in a CharSequence are drawn. The
            // TextDrawable library itself takes a String and draws it with a single drawText call.
            layout = new StaticLayout(text, textPaint, width, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
            layoutWidth = width;
        }
        int save = canvas.save();
        canvas.translate(r.left, r.top + (height - layout.getHeight()) / 2f);
        layout.draw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public void setAlpha(int alpha) {
        shapePaint.setAlpha(alpha);
        // Alpha also applies to the text in this stub, while the library's setAlpha changes only
        // the shape's paint.
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        shapePaint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /** Configuration and shape steps of one drawable. */
    public static class Builder {
        private CharSequence text = "";
        private int color = 0xFF9E9E9E;
        private int textColor = 0xFFFFFFFF;
        private boolean bold;

        private Builder() {
        }

        /** Starts the configuration. */
        public Builder b() {
            return this;
        }

        /** Bold text. */
        public Builder a() {
            bold = true;
            return this;
        }

        /** Ends the configuration. */
        public Builder c() {
            return this;
        }

        /** Builds a round drawable with the given text on the given colour. */
        public TextDrawable b(CharSequence text, int color) {
            this.text = text;
            this.color = color;
            return new TextDrawable(this);
        }
    }
}
