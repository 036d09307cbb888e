/*
 * Adds spacing around the cells of a sticky-header grid so columns keep equal widths. For each
 * child whose holder's a() is false, it turns the adapter position into a section index and then
 * into a position through the adapter's b and a, takes the column from that, and splits the
 * spacing between the cell's left and right. includeEdge chooses whether the outer edges and the
 * first row also get spacing.
 */
package com.cyroro.im.sharedmedia.images;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.codewaves.stickyheadergrid.StickyHeaderGridAdapter;

class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final StickyHeaderGridAdapter.ViewHolder holder = (StickyHeaderGridAdapter.ViewHolder) parent.getChildViewHolder(view);
        // Children for which a() returns true get no offsets at all.
        if (!holder.a()) {
            final StickyHeaderGridAdapter adapter = (StickyHeaderGridAdapter) parent.getAdapter();
            final int position = parent.getChildAdapterPosition(view);
            final int sectionIndex = adapter.b(position);
            final int itemPosition = adapter.a(sectionIndex, position);

            final int column = itemPosition % spanCount;

            // Split the spacing between neighbouring columns so all cells get the same width
            if (includeEdge) {
                // With 4 columns and spacing 8, columns 0 to 3 get left 8, 6, 4, 2 and right 2, 4,
                // 6, 8, so every cell loses 10 pixels and both outer edges keep the full 8.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;

                // Only the first row gets top spacing here, while every row gets bottom spacing,
                // so each gap is one spacing high.
                if (itemPosition < spanCount) {
                    outRect.top = spacing;
                }
                outRect.bottom = spacing;
            } else {
                // With 4 columns and spacing 8, columns 0 to 3 get left 0, 2, 4, 6 and right 6, 4,
                // 2, 0, so every cell loses 6 pixels and the outer edges stay flush.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                // Top spacing goes on every row but the first, leaving gaps only between rows.
                if (itemPosition >= spanCount) {
                    outRect.top = spacing;
                }
            }
        }
    }
}
