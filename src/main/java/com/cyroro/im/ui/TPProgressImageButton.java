/*
 * Draws a white circular arc over the image button while rotation is on, forming a spinning
 * progress ring. setRotating starts or cancels an endless animator that calls setStartAngle by
 * property name, and each of those calls posts a redraw. setProgress sets the arc length, and
 * onDraw paints the arc from startAngle, inset by the padding. Stopping rotation returns the arc
 * to the top with zero length.
 */
package com.cyroro.im.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Keep;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.LinearInterpolator;

public class TPProgressImageButton extends AppCompatImageButton {
    public static final String TAG = TPProgressImageButton.class.getSimpleName();

    private Paint paint;
    private RectF arcBounds;

    private int padding;
    private int strokeWidth;
    private float startAngle;
    private float sweepAngle;
    private float targetSweep;
    private int maxProgress;
    private int progress;
    private boolean rotating;
    private ObjectAnimator rotationAnimator;


    public TPProgressImageButton(Context context) {
        super(context);
        initialize(context);
    }

    public TPProgressImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public TPProgressImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    private void initialize(Context context) {
        maxProgress = 100;
        // Stroke of 3 dp and inset of 5 dp, converted once to pixels with the screen density.
        strokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, context.getResources().getDisplayMetrics());
        padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics());

        arcBounds = new RectF();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFFFFFFFF);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);

        startAngle = -90.f;
        // The "startAngle" property resolves to setStartAngle, which @Keep preserves under code
        // shrinking; the value runs from -90 to 270 every 2 s at constant speed and restarts, and
        // -90 is the top because canvas angles go clockwise from three o'clock.
        rotationAnimator = ObjectAnimator.ofFloat(this, "startAngle", startAngle, startAngle + 360f);
        rotationAnimator.setDuration(2000);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        rotationAnimator.setRepeatMode(ObjectAnimator.RESTART);
        rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
    }

    /**
     * Acts only on a change of state. Stopping does not reset progress, and setProgress ignores an
     * unchanged value, so the ring stays empty until a different progress arrives.
     */
    public void setRotating(boolean rotating) {
        if (this.rotating != rotating) {
            this.rotating = rotating;

            if (rotating) {
                rotationAnimator.start();
            } else {
                rotationAnimator.cancel();
                setStartAngle(-90.f);
                targetSweep = 0;
                sweepAngle = 0;
            }
        }
    }


    public void setMaxProgress(int maxProgress) {
        // Read only inside setProgress, so a new maximum takes effect at the next progress change.
        this.maxProgress = maxProgress;
    }

    /**
     * Example: progress 50 of 100 gives 50/100 × 355 = 177.5 degrees; at the maximum, 355 degrees
     * plus the 5 that onDraw adds make a full circle. The float cast avoids integer division.
     */
    public void setProgress(int progress) {
        if (this.progress != progress) {
            this.progress = progress;

            // leaves a 5 degree gap for the arc drawn in onDraw
            sweepAngle = targetSweep = (float) progress / maxProgress * 355f;
            postInvalidateOnAnimation();
        }
    }

    @Keep
    public void setStartAngle(float angle) {
        startAngle = angle;
        postInvalidateOnAnimation();
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);

        if (rotating) {
            float l = padding;
            float t = padding;
            float r = getWidth() - padding;
            float b = getHeight() - padding;

            arcBounds.set(l, t, r, b);

            // The extra 5 degrees keeps a short arc visible even at zero progress; useCenter false
            // draws only the stroke.
            c.drawArc(arcBounds, startAngle, sweepAngle + 5f, false, paint);

            if (sweepAngle < targetSweep) {
                sweepAngle += 3.5f;
            }
        }
    }
}
