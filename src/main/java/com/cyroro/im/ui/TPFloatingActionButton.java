/*
 * A floating action button whose show() and hide() can be frozen by a flag, plus a
 * CoordinatorLayout behavior that hides the button while nested content scrolls down and shows it
 * while it scrolls up. The behavior calls hide() and show() on the child, so when the child is a
 * TPFloatingActionButton with blocking on, scroll-driven changes are ignored along with direct
 * calls.
 */
package com.cyroro.im.ui;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.View;

public class TPFloatingActionButton extends FloatingActionButton {

    /**
     * While true, hide() and show() return at once, so the button keeps whatever visibility it
     * had; starts false.
     */
    private boolean blockVisibility = false;

    public TPFloatingActionButton(Context context) {
        super(context);
    }

    public TPFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TPFloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void hide() {
        if (!blockVisibility) {
            super.hide();
        }
    }

    @Override
    public void show() {
        if (!blockVisibility) {
            super.show();
        }
    }

    public void setBlockVisibility(boolean blockVisibility) {
        this.blockVisibility = blockVisibility;
    }

    public static class ScrollingViewBehavior extends Behavior {

        /**
         * CoordinatorLayout needs this two-argument signature to create the behavior from a
         * layout_behavior attribute; both arguments are unused.
         */
        public ScrollingViewBehavior(Context context, AttributeSet attrs) {
        }

        @Override
        public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild, View target, int axes) {
            return shouldStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes);
        }

        @Override
        public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
            handleNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        }

        public boolean shouldStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild, View target, int nestedScrollAxes) {
            // Only an exactly vertical scroll is accepted here; a scroll reporting both axes fails
            // the equality and falls back to the base behavior.
            return nestedScrollAxes == View.SCROLL_AXIS_VERTICAL
                    || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
        }

        public void handleNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
            super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
            // A positive dyConsumed hides the button and a negative one shows it; zero, such as a
            // scroll that produced only unconsumed distance at an edge, leaves it as it is.
            if (dyConsumed > 0) {
                child.hide();
            } else if (dyConsumed < 0) {
                child.show();
            }
        }
    }
}
