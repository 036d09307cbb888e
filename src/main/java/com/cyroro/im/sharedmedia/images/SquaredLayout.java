/*
 * Frame layout that always measures square.
 */
package com.cyroro.im.sharedmedia.images;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquaredLayout extends FrameLayout {
    public SquaredLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both dimensions use the spec with the larger size, so 200 wide by 300 tall measures as
        // 300 by 300, and equal sizes use the width spec.
        if (MeasureSpec.getSize(widthMeasureSpec) < MeasureSpec.getSize(heightMeasureSpec)) {
            super.onMeasure(heightMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}
