/*
 * Measures a photo to fit the available space at its aspect ratio, while keeping the photo at
 * least as large as the caption child. onFinishInflate looks up the image and caption children.
 * onMeasure measures the caption first because computeFittedSize reads the caption's measured size
 * and margins. It then gives the image the exact fitted size, sizes the layout, and measures every
 * other child against that size. When hasMinWidth makes the layout wider than the image, onLayout
 * paints the background black.
 */
package com.cyroro.im.ui;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyroro.im.R;

/**
 * Sizes a photo to its aspect ratio within the available space, keeping room for the caption.
 */
public class PhotoLayout extends FrameLayout
{
    /**
     * Width divided by height of the photo; it is set from outside before measuring.
     */
    public float aspectRatio;
    /**
     * When true, the measured width is at least R.dimen.min_photo_width, though the image keeps
     * its fitted width.
     */
    public boolean hasMinWidth = false;
    private ImageView imageView;
    private Point maxSize = new Point();
    private Point resultSize = new Point();
    private TextView captionView;

    public PhotoLayout(Context context)
    {
        super(context);
    }

    public PhotoLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public PhotoLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        imageView = (ImageView) findViewById(R.id.message);
        captionView = (TextView) findViewById(R.id.photo_caption);

        if (isInEditMode()) {
            aspectRatio = 1.0f;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        measureChild(captionView, widthMeasureSpec, heightMeasureSpec);

        maxSize.x = MeasureSpec.getSize(widthMeasureSpec);
        maxSize.y = MeasureSpec.getSize(heightMeasureSpec);

        // A zero height would make the available aspect infinite, so the max_photo_height
        // dimension is used instead.
        if (maxSize.y == 0) {
            maxSize.y = getResources().getDimensionPixelSize(R.dimen.max_photo_height);
        }

        computeFittedSize(aspectRatio, maxSize, resultSize);

        int imageWidth;
        if (hasMinWidth) {
            imageWidth = Math.max(resultSize.x, getResources().getDimensionPixelSize(R.dimen.min_photo_width));
        } else {
            imageWidth = resultSize.x;
        }
        int imageHeight = resultSize.y;

        setMeasuredDimension(imageWidth, imageHeight);
        imageView.measure(
            MeasureSpec.makeMeasureSpec(resultSize.x, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(resultSize.y, MeasureSpec.EXACTLY)
        );

        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);

            if (v == imageView || v == captionView) {
                continue;
            }

            // UNSPECIFIED specs make the image size only a hint, so these children may measure
            // larger.
            measureChild(v, MeasureSpec.makeMeasureSpec(imageWidth, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(imageHeight, MeasureSpec.UNSPECIFIED));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);

        // Black fills the sides when hasMinWidth has made the layout wider than the image.
        setBackgroundColor(getResources().getColor(imageView.getMeasuredWidth() < getMeasuredWidth() ? android.R.color.black : android.R.color.transparent));
    }

    /**
     * Wider photos fill the width and the others fill the height; the other side then grows to
     * clear the caption without passing the limit. Example: max 600x400 (aspect 1.5) with ratio 2
     * gives 600x300. With a 320 px caption height it becomes 600x320, since 320*2=640 is capped at
     * 600. Ratio 0.5 gives 200x400, and a 250 px caption width makes it 250x400.
     */
    public void computeFittedSize(float aspectRatio, Point max, Point result)
    {
        float maxAspect = max.x * 1f / max.y;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) captionView.getLayoutParams();
        int captionWidth = params.leftMargin + captionView.getMeasuredWidth() + params.rightMargin;
        int captionHeight =  params.topMargin + captionView.getMeasuredHeight() + params.bottomMargin;

        if (aspectRatio > maxAspect) {
            result.x = max.x;
            result.y = (int) (result.x / aspectRatio);

            if (result.y < captionHeight) {
                result.y = captionHeight;
                result.x = (int) Math.min(result.y * aspectRatio, max.x);
            }
        } else {
            result.y = max.y;
            result.x = (int) (result.y * aspectRatio);

            if (result.x < captionWidth) {
                result.x = captionWidth;
                result.y = (int) Math.min(result.x / aspectRatio, max.y);
            }
        }
    }
}
