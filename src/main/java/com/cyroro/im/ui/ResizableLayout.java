/*
 * Reports the layout's own size changes to an optional listener. Every constructor registers a
 * global layout listener that unregisters itself on the first global layout pass.
 */
package com.cyroro.im.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class ResizableLayout extends FrameLayout implements ViewTreeObserver.OnGlobalLayoutListener {

	private Listener listener;

	public ResizableLayout(Context context) {
		super(context);
		init(context);
	}

	public ResizableLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ResizableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public ResizableLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context);
	}

	private void init(Context context) {
		getViewTreeObserver().addOnGlobalLayoutListener(this);
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// With no listener set, only the superclass handles the change.
		if (listener != null) {
			listener.onLayoutSizeChanged(w, h, oldw, oldh);
		}
	}


	@Override
	public void onGlobalLayout() {
		// Removing this listener is the only action here, so it runs for a single layout pass.
		getViewTreeObserver().removeOnGlobalLayoutListener(this);
	}

	public interface Listener {
		void onLayoutSizeChanged(int sizeW, int sizeH, int oldSizeW, int oldSizeH);
	}

}
