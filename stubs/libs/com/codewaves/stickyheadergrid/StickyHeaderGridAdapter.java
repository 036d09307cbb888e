// Stand-in for the StickyHeaderGrid library's adapter (com.codewaves.stickyheadergrid, not served by any registry): a RecyclerView adapter of sections, each a header followed by its items.
package com.codewaves.stickyheadergrid;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public abstract class StickyHeaderGridAdapter extends RecyclerView.Adapter<StickyHeaderGridAdapter.ViewHolder> {
    static final int TYPE_HEADER = 0;
    static final int TYPE_ITEM = 1;

    public abstract static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }

        /** True for a section header. */
        public abstract boolean a();
    }

    public static class HeaderViewHolder extends ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public final boolean a() {
            return true;
        }
    }

    public static class ItemViewHolder extends ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public final boolean a() {
            return false;
        }
    }

    /** Number of sections. */
    public abstract int a();

    /** Number of items in a section. */
    public abstract int d(int section);

    public abstract HeaderViewHolder b(ViewGroup parent, int headerType);

    public abstract ItemViewHolder c(ViewGroup parent, int itemType);

    public abstract void a(HeaderViewHolder holder, int section);

    public abstract void a(ItemViewHolder holder, int section, int position);

    /** The section that holds an adapter position, or -1 when none does. */
    public int b(int position) {
        int start = 0;
        for (int section = 0; section < a(); section++) {
            int end = start + 1 + d(section);
            if (position < end) {
                return position >= 0 ? section : -1;
            }
            start = end;
        }
        return -1;
    }

    /** The item index within the section for an adapter position; -1 for the section's header. */
    public int a(int section, int position) {
        if (section < 0) {
            return -1;
        }
        int start = 0;
        for (int s = 0; s < section; s++) {
            start += 1 + d(s);
        }
        return position - start - 1;
    }

    public void notifyAllSectionsDataSetChanged() {
        notifyDataSetChanged();
    }

    /** Same as notifyAllSectionsDataSetChanged(). */
    public void m_() {
        notifyAllSectionsDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int section = 0; section < a(); section++) {
            count += 1 + d(section);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return a(b(position), position) == -1 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Always passes type 0, unlike the library, which passes the type the adapter gives for
        // that section's header or item.
        return viewType == TYPE_HEADER ? b(parent, 0) : c(parent, 0);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int section = b(position);
        int index = a(section, position);
        if (index == -1) {
            a((HeaderViewHolder) holder, section);
        } else {
            a((ItemViewHolder) holder, section, index);
        }
    }
}
