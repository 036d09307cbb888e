/*
 * Shows an image fitted and centred in the view, lets the user pinch it between that fitted size
 * and four times it, and lets them drag it while zoomed. Every change builds up in one Matrix,
 * which is handed to the view under the MATRIX scale type. resetZoom rebuilds the matrix from
 * scratch whenever the drawable or the view size changes. The pinch listener and onTouchEvent then
 * post scales and translations onto it. scale holds the zoom relative to the fit, so 1 means
 * fitted, and a gesture that never pans ends in a click.
 */
package com.cyroro.im.ui.image;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * An image view that fits its image and lets it be zoomed with two fingers (1x to 4x) and moved
 * while zoomed. Taps still reach the click listener.
 */
public class TouchImageView extends AppCompatImageView {
    /**
     * Upper bound of scale, measured against the fitted size rather than the image's own pixels.
     */
    private static final float MAX_SCALE = 4f;

    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    /**
     * Zoom relative to the fitted image, kept within [1, MAX_SCALE]; ACTION_MOVE pans only while
     * it is above 1.
     */
    private float scale = 1f;
    private float lastX;
    private float lastY;
    /**
     * Set by a pan during the current gesture so that the gesture's ACTION_UP does not click.
     */
    private boolean dragged;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // Clamps the product, not the factor, then derives the factor actually applied: at
                // scale 3.5 a pinch factor of 1.5 gives min(4, 5.25) = 4, so the matrix is scaled
                // by 4 / 3.5, about 1.14.
                float newScale = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
                factor = newScale / scale;
                scale = newScale;
                // Scaling about the focus point keeps the spot between the fingers fixed on
                // screen.
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetZoom();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetZoom();
    }

    /**
     * Fits the whole image into the view, centred.
     */
    public void resetZoom() {
        // The super constructor may call setImageDrawable, and so this method, before this class's
        // field initialisers have run; matrix is still null then.
        if (matrix == null) {
            return;
        }
        scale = 1f;
        matrix.reset();
        Drawable drawable = getDrawable();
        // With no drawable, no view size yet, or no intrinsic size, the identity matrix is
        // applied.
        if (drawable != null && getWidth() > 0 && getHeight() > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            // The smaller ratio makes both sides fit: a 1000x500 image in a 500x500 view gives fit
            // 0.5, drawn at 500x250 and shifted down by (500 - 250) / 2 = 125.
            float fit = Math.min((float) getWidth() / drawable.getIntrinsicWidth(),
                    (float) getHeight() / drawable.getIntrinsicHeight());
            matrix.postScale(fit, fit);
            matrix.postTranslate((getWidth() - drawable.getIntrinsicWidth() * fit) / 2f,
                    (getHeight() - drawable.getIntrinsicHeight() * fit) / 2f);
        }
        applyMatrix();
    }

    private void applyMatrix() {
        // The view honours the image matrix only under the MATRIX scale type, so the type is set
        // before each update.
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event reaches the detector first, so it can follow a pinch as pointers come and
        // go.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Pans only when zoomed and no pinch is running. The last position is updated
                // either way, so a pan that follows a pinch does not jump by the distance the
                // fingers moved.
                if (scale > 1f && !scaleDetector.isInProgress()) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    applyMatrix();
                    dragged = true;
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // A gesture that panned at any point ends without a click.
                if (!dragged && event.getPointerCount() == 1) {
                    performClick();
                }
                break;
            default:
                break;
        }
        // Returning true keeps the rest of the gesture coming to this view, even when it is not
        // zoomed.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
