/*
 * Adds bottom space only under the item at adapter position 0, looked up per child each time
 * offsets are measured.
 */
package com.cyroro.im.chat;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyroro.im.R;

/**
 * Leaves a margin below the newest message. The chat list is reverse-laid-out, so the newest
 * message is adapter position 0, drawn at the bottom.
 */
public class BottomMarginDecoration extends RecyclerView.ItemDecoration {

    private final int bottomMargin;

    public BottomMarginDecoration(Context context) {
        bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.chat_bottom_margin);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
            RecyclerView.State state) {
        // Every other item, including a child being removed whose position is NO_POSITION, gets
        // all offsets reset to zero.
        outRect.set(0, 0, 0, parent.getChildAdapterPosition(view) == 0 ? bottomMargin : 0);
    }
}
