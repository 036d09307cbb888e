/*
 * Counter text view that draws a pill behind non-empty text. The pill becomes a circle when the
 * text is narrower than it is tall.
 */
package com.cyroro.im.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.cyroro.im.R;

public class RoundCounterTextView extends RobotoMediumTextView
{
    /**
     * Text size from the last measure, before it is widened into a square.
     */
    int measuredWidth;
    int measuredHeight;

    public RoundCounterTextView(Context context)
    {
        super(context);
    }

    public RoundCounterTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();

        // Example: 20x30 text is measured as 30x30, so the background is a circle.
        if (measuredHeight > measuredWidth) {
            setMeasuredDimension(measuredHeight, measuredHeight);
        }
    }

    @Override
    public void draw(Canvas canvas)
    {
        if (length() > 0) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            paint.setColor(getResources().getColor(R.color.counter_background));

            float w = getWidth();
            float h = getHeight();
            RectF oval = new RectF(0f, 0f, w, h);

            canvas.save();
            // A corner radius of half the height fully rounds both ends.
            canvas.drawRoundRect(oval, h / 2f, h / 2f, paint);

            if (measuredHeight > measuredWidth) {
                // Shifts the text right by half the added width, 5 px in the 20x30 case, to centre
                // it; the save and restore undo the shift.
                canvas.translate((measuredHeight - measuredWidth) / 2, 0);
            }

            super.draw(canvas);

            canvas.restore();
        } else {
            super.draw(canvas);
        }
    }
}
