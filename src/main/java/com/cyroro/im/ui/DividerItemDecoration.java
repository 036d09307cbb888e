package com.cyroro.im.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a divider drawable after each row of a list (VERTICAL) or each column (HORIZONTAL).
 * The inset is a start margin that lines of a vertical list leave free; subclasses pick per row
 * through getDividerLeft, getDividerRight and drawVerticalDivider.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL = LinearLayoutManager.HORIZONTAL;
    public static final int VERTICAL = LinearLayoutManager.VERTICAL;

    private final Drawable divider;
    private final int orientation;
    private final int inset;

    /**
     * Uses the theme's android:listDivider.
     */
    public DividerItemDecoration(Context context, int orientation) {
        this(context, orientation, 0);
    }

    public DividerItemDecoration(Context context, int orientation, int inset) {
        this(context, orientation, inset, themeDivider(context));
    }

    public DividerItemDecoration(Context context, int orientation, int inset, Drawable divider) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation: " + orientation);
        }
        this.orientation = orientation;
        this.inset = inset;
        this.divider = divider;
    }

    private static Drawable themeDivider(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        Drawable drawable = a.getDrawable(0);
        a.recycle();
        return drawable;
    }

    private int dividerHeight() {
        return divider == null ? 0 : Math.max(divider.getIntrinsicHeight(), 1);
    }

    private int dividerWidth() {
        return divider == null ? 0 : Math.max(divider.getIntrinsicWidth(), 1);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        if (orientation == VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        int layoutLeft = parent.getPaddingLeft();
        int layoutRight = parent.getWidth() - parent.getPaddingRight();
        int height = dividerHeight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int left = getDividerLeft(parent, child, layoutLeft, inset);
            int right = getDividerRight(parent, child, layoutRight, inset);
            drawVerticalDivider(c, parent, child, left, right, height);
        }
    }

    /**
     * The start of the line under child: the layout's left edge plus the inset.
     */
    protected int getDividerLeft(RecyclerView parent, View child, int layoutLeft, int inset) {
        return layoutLeft + inset;
    }

    /**
     * The end of the line under child: the layout's right edge.
     */
    protected int getDividerRight(RecyclerView parent, View child, int layoutRight, int inset) {
        return layoutRight;
    }

    /**
     * Draws the line of the given height under child, between left and right.
     */
    protected void drawVerticalDivider(Canvas c, RecyclerView parent, View child, int left, int right, int height) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
        divider.setBounds(left, top, right, top + height);
        divider.draw(c);
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        int top = parent.getPaddingTop() + inset;
        int bottom = parent.getHeight() - parent.getPaddingBottom();
        int width = dividerWidth();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
            divider.setBounds(left, top, left + width, bottom);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == VERTICAL) {
            outRect.set(0, 0, 0, dividerHeight());
        } else {
            outRect.set(0, 0, dividerWidth(), 0);
        }
    }
}
