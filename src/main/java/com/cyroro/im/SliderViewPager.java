/*
 * A ViewPager that does one extra step on every setCurrentItem(int, boolean): when the adapter is
 * a SliderFragmentAdapter, it calls resetViewAlpha with the new item.
 */
package com.cyroro.im;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class SliderViewPager extends ViewPager {

    public SliderViewPager(Context context) {
        super(context);
    }

    public SliderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
        // The instanceof check skips the call for any other adapter, and also when no adapter is
        // set.
        if (getAdapter() instanceof SliderFragmentAdapter) {
            ((SliderFragmentAdapter) getAdapter()).resetViewAlpha(item);
        }
    }

}
