/*
 * Reserves room for and draws the settings list's separators, reading each row's view type from
 * the adapter: 2 for a plain row and 1 for a header, as PreferenceAdapter numbers them.
 * getItemOffsets leaves a 1-pixel strip under plain rows and a taller gap above headers.
 * drawDividers, run from onDraw beneath the rows, paints a line in the strip and a shaded band in
 * the gap.
 */
package com.cyroro.im.settings;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.cyroro.im.ui.TPColorDrawable;
import com.cyroro.im.util.Converter;

public class PreferenceItemDecoration extends RecyclerView.ItemDecoration {
    private TPColorDrawable divider = new TPColorDrawable(0xffe0e0e0);

    private TPColorDrawable categoryDivider;
    private GradientDrawable shadow;
    private TPColorDrawable categoryBottomDivider;

    public PreferenceItemDecoration(Context context) {
        divider.setIntrinsicHeight(1);
        categoryDivider = new TPColorDrawable(0xfff3f3f3);
        // Height of the gap above each header; getItemOffsets reserves it and drawDividers fills
        // it.
        categoryDivider.setIntrinsicHeight(Converter.dpToPx(context, 12));
        shadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, GRADIENT_COLORS);
        shadow.setShape(GradientDrawable.RECTANGLE);
        // setSize fixes the intrinsic height that drawDividers uses for the shadow; the width does
        // not matter, because bounds are set explicitly when drawing.
        shadow.setSize(ViewGroup.LayoutParams.MATCH_PARENT, Converter.dpToPx(context, 2));

        categoryBottomDivider = new TPColorDrawable(0xffececec);
        categoryBottomDivider.setIntrinsicHeight(1);
    }

    /**
     * Static, so it is initialised when the class loads, before the constructor above uses it.
     */
    private static final int[] GRADIENT_COLORS = new int[]{ 0xffd8d8d8, 0xffe2e2e2, 0xfff3f3f3 };

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        drawDividers(c, parent);
    }

    public void drawDividers(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            int type = parent.getAdapter().getItemViewType(position);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // With PreferenceAdapter, position + 1 for the last row is past the end, so getItem
            // returns null and the type is 0; no line is drawn under a final plain row, and a
            // child at NO_POSITION likewise gets nothing.
            int typeNext = parent.getAdapter().getItemViewType(position + 1);
            // Only type 2 rows get the line, and only when the next row is neither a header nor
            // missing; rows of types 3, 4 and 5 get no line.
            if (type == 2 && typeNext != 1 && typeNext != 0) {
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            } else if (type == 1 && position != 0) {
                // The header at position 0 gets no band. For later headers, the band fills the gap
                // above the header and ends at its top edge.
                final int bottom = child.getTop() - params.topMargin;
                final int top = bottom - categoryDivider.getIntrinsicHeight();
                categoryDivider.setBounds(left, top, right, bottom);
                categoryDivider.draw(c);

                shadow.setBounds(left, top, right, top + shadow.getIntrinsicHeight());
                shadow.draw(c);

                // bottom divider
                categoryBottomDivider.setBounds(left, bottom - categoryBottomDivider.getIntrinsicHeight(), right, bottom);
                categoryBottomDivider.draw(c);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The space matches the drawn heights: 1 pixel below plain rows and the category gap above
        // headers; other types get none.
        int position = parent.getChildAdapterPosition(view);
        int type = parent.getAdapter().getItemViewType(position);
        if (type == 2) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else if (type == 1) {
            outRect.set(0, categoryDivider.getIntrinsicHeight(), 0, 0);
        }
    }
}
