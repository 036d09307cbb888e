/*
 * Draws list dividers for the chat search list and treats its first rows differently while the
 * adapter is not in search mode. Outside search mode, the row at adapter position 1 passes 0
 * instead of the right layout edge when its divider bounds are computed. Rows 0 and 2 get no
 * vertical divider at all. In search mode every row falls through to the parent behaviour.
 */
package com.cyroro.im;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyroro.im.ui.DividerItemDecoration;

class RecentChatsItemsDecorator extends DividerItemDecoration {
    /**
     * The search-mode flag is read on every call, so a mode switch takes effect at the next draw
     * without building a new decorator.
     */
    private SearchByChatsAdapter chatsAdapter;

    public RecentChatsItemsDecorator(Context context, int orientation, int padding, Drawable drawable, SearchByChatsAdapter adapter) {
        super(context, orientation, padding, drawable);
        this.chatsAdapter = adapter;
    }

    @Override
    protected int getDividerLeft(RecyclerView parent, View view, int layoutLeft, int layoutRight) {
        int includeNextElement = 0;
        int shouldInclude = parent.getChildAdapterPosition(view) == 1 && !chatsAdapter.isSearchMode() ? includeNextElement : layoutRight;
        return super.getDividerLeft(parent, view, layoutLeft, shouldInclude);
    }

    @Override
    protected int getDividerRight(RecyclerView parent, View view, int layoutLeft, int layoutRight) {
        int includeNextElement = 0;
        int shouldInclude = parent.getChildAdapterPosition(view) == 1 && !chatsAdapter.isSearchMode() ? includeNextElement : layoutRight;
        return super.getDividerRight(parent, view, layoutLeft, shouldInclude);
    }

    @Override
    protected void drawVerticalDivider(Canvas c, RecyclerView parent, View child, int top, int bottom, int dividerWidth) {
        int position = parent.getChildAdapterPosition(child);
        if((position != 0 && position != 2) || chatsAdapter.isSearchMode()) {
            super.drawVerticalDivider(c, parent, child, top, bottom, dividerWidth);
        }
    }
}
