/*
 * Color drawable whose intrinsic size reports -1, meaning none, until setIntrinsicHeight changes
 * the height; the width has no setter and stays -1.
 */
package com.cyroro.im.ui;

import android.graphics.drawable.ColorDrawable;

public class TPColorDrawable extends ColorDrawable {
	private int intrinsicHeight;
	private int intrinsicWidth;

	public TPColorDrawable(int color) {
		super(color);

		intrinsicWidth = intrinsicHeight = -1;
	}

	@Override
	public int getIntrinsicHeight() {
		return intrinsicHeight;
	}

	@Override
	public int getIntrinsicWidth() {
		return intrinsicWidth;
	}

	public void setIntrinsicHeight(int intrinsicHeight) {
		this.intrinsicHeight = intrinsicHeight;
	}
}
