package com.cyroro.im.ui;

import android.support.v7.widget.LinearLayoutManager;

import com.jakewharton.rxbinding.support.v7.widget.RecyclerViewScrollEvent;

import rx.functions.Action1;

/**
 * Watches a list's scroll events and asks its listener for the next page when the last visible
 * row comes within threshold rows of the end (onLoadNext), or for the previous page near the
 * start (onLoadPrevious). Once a request is made no other is asked for in that direction until
 * resetLoading is called.
 */
public class EndlessLoader implements Action1<RecyclerViewScrollEvent> {

    public interface Listener {
        /**
         * @return true if a page was requested.
         */
        boolean onLoadNext();

        /**
         * @return true if a page was requested.
         */
        boolean onLoadPrevious();
    }

    /**
     * The layout manager's view of the list, in adapter positions.
     */
    public interface LayoutInfo {
        int getItemCount();

        int getLastVisibleItem();

        int getFirstVisibleItem();

        boolean isReverseLayout();
    }

    public static class SimpleLinearLayoutInfo implements LayoutInfo {
        private final LinearLayoutManager layoutManager;

        public SimpleLinearLayoutInfo(LinearLayoutManager layoutManager) {
            this.layoutManager = layoutManager;
        }

        @Override
        public int getItemCount() {
            return layoutManager.getItemCount();
        }

        @Override
        public int getLastVisibleItem() {
            return layoutManager.findLastVisibleItemPosition();
        }

        @Override
        public int getFirstVisibleItem() {
            return layoutManager.findFirstVisibleItemPosition();
        }

        @Override
        public boolean isReverseLayout() {
            return layoutManager.getReverseLayout();
        }
    }

    private static final int DEFAULT_THRESHOLD = 5;

    private final LayoutInfo layoutInfo;
    private final int threshold;
    private final Listener listener;

    private boolean loadingNext;
    private boolean loadingPrevious;
    private boolean downEnabled = true;
    private boolean upEnabled = true;

    public EndlessLoader(LayoutInfo layoutInfo, Listener listener) {
        this(layoutInfo, DEFAULT_THRESHOLD, listener);
    }

    public EndlessLoader(LayoutInfo layoutInfo, int threshold, Listener listener) {
        this.layoutInfo = layoutInfo;
        this.threshold = threshold;
        this.listener = listener;
    }

    /**
     * The adapter position of the first visible row, to return to after recreation.
     */
    public int getFirstVisibleItem() {
        return layoutInfo.getFirstVisibleItem();
    }

    /**
     * Allows new requests in both directions, after a page has arrived.
     */
    public void resetLoading() {
        loadingNext = false;
        loadingPrevious = false;
    }

    /**
     * Enables paging towards the end of the data (down the screen, or up when reversed).
     */
    public void setDownEnabled(boolean enabled) {
        this.downEnabled = enabled;
    }

    public void setUpEnabled(boolean enabled) {
        this.upEnabled = enabled;
    }

    @Override
    public void call(RecyclerViewScrollEvent event) {
        check();
    }

    /**
     * Checks the visible range and asks for a page when it is near an end.
     */
    public void check() {
        int count = layoutInfo.getItemCount();
        if (count == 0) {
            return;
        }
        int first = layoutInfo.getFirstVisibleItem();
        int last = layoutInfo.getLastVisibleItem();
        if (first < 0 || last < 0) {
            return;
        }
        boolean reverse = layoutInfo.isReverseLayout();
        boolean nearEnd = last >= count - 1 - threshold;
        boolean nearStart = first <= threshold;

        if (downEnabled && !loadingNext && (reverse ? nearStart : nearEnd)) {
            loadingNext = listener.onLoadNext();
        }
        if (upEnabled && !loadingPrevious && (reverse ? nearEnd : nearStart)) {
            loadingPrevious = listener.onLoadPrevious();
        }
    }
}
