/*
 * Makes an AppBarLayout expand after a fling in a RecyclerView that started below the list's top.
 * On the first fling from a list, onNestedFling attaches a scroll listener that sums vertical
 * scroll, and it reports flings as consumed while that sum is above zero. When the sum falls back
 * to zero or below outside a drag, the listener replays the stored fling velocity into
 * onNestedFling with consumed set to false.
 */
package com.cyroro.im.ui;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Workaround for RecyclerView/ScrollView/etc + AppBarLayout (Behaviour)
 *
 * Workarounds for fling behaviour when RecyclerView scrolled to top OR dragged without fling.
 */
public final class RecyclerViewAppBarBehavior extends AppBarLayout.Behavior {

	/**
	 * Holds one listener per RecyclerView, created lazily and never removed.
	 */
	private final Map<RecyclerView, RecyclerViewScrollListener> scrollListeners = new HashMap<>();

	public RecyclerViewAppBarBehavior() {
		super();
	}

	public RecyclerViewAppBarBehavior(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child,
	                                       View target, float velocityX, float velocityY,
	                                       boolean consumed) {

		if (target instanceof RecyclerView) {
			RecyclerView rv = (RecyclerView) target;
			if (scrollListeners.get(rv) == null) {
				final RecyclerViewScrollListener listener = new RecyclerViewScrollListener(coordinatorLayout, child, this);
				scrollListeners.put(rv, listener);
				rv.addOnScrollListener(listener);
			}

			scrollListeners.get(rv).setFlingVelocity(velocityY);
			// Recomputed on every call, including the replay from the listener, so a list back at
			// its top reaches the superclass as not consumed.
			consumed = scrollListeners.get(rv).getScrollDistance() > 0;
		}

		return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
	}

	private static class RecyclerViewScrollListener extends RecyclerView.OnScrollListener {
		private WeakReference<CoordinatorLayout> coordinatorRef;
		private WeakReference<AppBarLayout> appBarRef;
		private WeakReference<RecyclerViewAppBarBehavior> behaviorRef;

		private float flingVelocity;
		/**
		 * Sum of dy since the listener was attached, so zero means back where the first fling
		 * started.
		 */
		private int scrollDistance;
		private boolean isDragging;

		public RecyclerViewScrollListener(CoordinatorLayout coordinator, AppBarLayout abl, RecyclerViewAppBarBehavior behavior) {
			coordinatorRef = new WeakReference<>(coordinator);
			appBarRef = new WeakReference<>(abl);
			behaviorRef = new WeakReference<>(behavior);
		}

		@Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
			isDragging = (newState == RecyclerView.SCROLL_STATE_DRAGGING);
		}

		public void setFlingVelocity(float velocity) {
			flingVelocity = velocity;
		}

		public int getScrollDistance() {
			return scrollDistance;
		}

		@Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			scrollDistance += dy;

			AppBarLayout abl = appBarRef.get();
			CoordinatorLayout cl = coordinatorRef.get();
			RecyclerViewAppBarBehavior behavior = behaviorRef.get();

			// Example: after scrolling 500 px down, a fling up at -3000 is consumed. As the dy
			// values bring the sum to 0, that -3000 fling is replayed.
			if (scrollDistance <= 0 && !isDragging && abl != null && cl != null && behavior != null) {
				behavior.onNestedFling(cl, abl, recyclerView, 0, flingVelocity, false);
			}
		}
	}
}
