// Stand-in for the StickyHeaderGrid library's layout manager (com.codewaves.stickyheadergrid, not served by any registry): a grid in which each section header spans the full row and the current section's header stays pinned on top.
package com.codewaves.stickyheadergrid;

import android.graphics.Canvas;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Extends GridLayoutManager and draws the pinned header as a picture over the list, unlike the
 * library, whose own layout manager keeps the pinned header as a real child view that takes
 * touches.
 */
public class StickyHeaderGridLayoutManager extends GridLayoutManager {
    private RecyclerView recyclerView;
    private final PinnedHeader pinnedHeader = new PinnedHeader();

    public StickyHeaderGridLayoutManager(int spanCount) {
        super(null, spanCount);
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                RecyclerView.Adapter adapter = recyclerView != null ? recyclerView.getAdapter() : null;
                if (adapter instanceof StickyHeaderGridAdapter
                        && adapter.getItemViewType(position) == StickyHeaderGridAdapter.TYPE_HEADER) {
                    return getSpanCount();
                }
                return 1;
            }
        });
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
        view.removeItemDecoration(pinnedHeader);
        view.addItemDecoration(pinnedHeader);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeItemDecoration(pinnedHeader);
        recyclerView = null;
    }

    /** Adapter position of the last visible item. */
    public int a() {
        return findLastVisibleItemPosition();
    }

    /** Adapter position of the first (completely, if asked) visible item. */
    public int a(boolean completelyVisible) {
        return completelyVisible ? findFirstCompletelyVisibleItemPosition() : findFirstVisibleItemPosition();
    }

    /** Draws the header of the topmost section over the list, pushed up by the next header. */
    private final class PinnedHeader extends RecyclerView.ItemDecoration {
        private RecyclerView.ViewHolder holder;

        @Override
        public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            if (!(parent.getAdapter() instanceof StickyHeaderGridAdapter) || parent.getChildCount() == 0) {
                return;
            }
            StickyHeaderGridAdapter adapter = (StickyHeaderGridAdapter) parent.getAdapter();
            View first = parent.getChildAt(0);
            int position = parent.getChildAdapterPosition(first);
            int section = adapter.b(position);
            if (section < 0 || (adapter.a(section, position) == -1 && first.getTop() >= 0)) {
                return;
            }
            if (holder == null) {
                holder = adapter.b(parent, 0);
            }
            adapter.a((StickyHeaderGridAdapter.HeaderViewHolder) holder, section);
            View header = holder.itemView;
            header.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());

            int offset = 0;
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                int childPosition = parent.getChildAdapterPosition(child);
                if (childPosition > position && adapter.getItemViewType(childPosition) == StickyHeaderGridAdapter.TYPE_HEADER) {
                    offset = Math.min(0, child.getTop() - header.getMeasuredHeight());
                    break;
                }
            }
            int save = canvas.save();
            canvas.translate(0, offset);
            header.draw(canvas);
            canvas.restoreToCount(save);
        }
    }
}
