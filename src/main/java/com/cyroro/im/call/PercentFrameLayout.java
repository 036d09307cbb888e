/*
 * Lays out every visible child centered inside a sub-rectangle of this view, where the rectangle
 * is given as percentages of the view's own size. setPercentBounds stores the origin and size
 * percents. onMeasure takes all the space the parent allows and caps each child at the
 * sub-rectangle, and onLayout centers each child there at its measured size.
 */
package com.cyroro.im.call;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class PercentFrameLayout extends ViewGroup {
    /**
     * The defaults cover the whole view: origin at 0,0 and a size of 100 percent in each
     * direction.
     */
    private int xPercent = 0;
    private int yPercent = 0;
    private int widthPercent = 100;
    private int heightPercent = 100;

    public PercentFrameLayout(Context context) {
        super(context);
    }

    public PercentFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentFrameLayout(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
    }

    /**
     * Only stores the values; they take effect at the next measure and layout pass.
     */
    public void setPercentBounds(int providedXPercent, int providedYPercent, int
        providedWidthPercent, int providedHeightPercent) {
        xPercent = providedXPercent;
        yPercent = providedYPercent;
        widthPercent = providedWidthPercent;
        heightPercent = providedHeightPercent;
    }

    // Children's pressed state is not delayed.
    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Get default size of this
        final int width = getDefaultSize(Integer.MAX_VALUE, widthMeasureSpec);
        // With AT_MOST or EXACTLY, getDefaultSize returns the spec's size, so the view fills
        // whatever it is offered; only UNSPECIFIED yields Integer.MAX_VALUE.
        final int height = getDefaultSize(Integer.MAX_VALUE, heightMeasureSpec);

        // Measure self and set size to cover the full area.
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));

        // Measure children at most the percent-sized sub-area.
        int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(width * widthPercent / 100, MeasureSpec.AT_MOST);
        // Example: a width of 1080 with widthPercent 25 lets children be at most 270 pixels wide;
        // integer division drops any fraction.
        int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height * heightPercent / 100, MeasureSpec
                .AT_MOST);

        final int childrenCount = getChildCount();
        for (int i = 0; i < childrenCount; i++) {
            final View child = getChildAt(i);
            // GONE children are neither measured here nor laid out in onLayout.
            if (child.getVisibility() != GONE) {
                child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        final int parentWidth = right - left;
        final int parentHeight = bottom - top;

        // Example: a width of 1000 with xPercent 70 and widthPercent 25 gives subWidth 250 and
        // subLeft left+700, so a child 200 wide starts at subLeft+25.
        final int subWidth = parentWidth * widthPercent / 100;
        final int subHeight = parentHeight * heightPercent / 100;

        final int subLeft = left + parentWidth * xPercent / 100;
        final int subTop = top + parentHeight * yPercent / 100;

        // Layout all children centering them without changing their measured size.
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                final int childWidth = child.getMeasuredWidth();
                final int childHeight = child.getMeasuredHeight();

                // A child larger than the sub-area gets a negative offset and overhangs it equally
                // on both sides.
                final int childLeft = subLeft + (subWidth - childWidth) / 2;
                final int childTop = subTop + (subHeight - childHeight) / 2;

                child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
            }
        }
    }
}
