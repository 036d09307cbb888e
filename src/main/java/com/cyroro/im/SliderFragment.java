package com.cyroro.im;

import android.support.v4.app.Fragment;

/**
 * One page of a SliderFragmentAdapter. The adapter hands each page its item through setData and
 * compares data with its own item to tell whether the page is still current.
 */
public abstract class SliderFragment<T> extends Fragment {

    /**
     * The item the adapter bound; null until setData runs.
     */
    protected T data;

    /**
     * The item this page shows, as set by bindSliderItem. Pages read it once their views exist.
     */
    protected T sliderItem;

    public void setData(T data) {
        this.data = data;
        bindSliderItem(data);
    }

    protected void bindSliderItem(T item) {
        this.sliderItem = item;
    }
}
