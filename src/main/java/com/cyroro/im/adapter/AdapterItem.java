/*
 * Pairs one data value with a list id; subclasses report its view type and fill a matching
 * RecyclerView holder from that value.
 */
package com.cyroro.im.adapter;

import android.support.v7.widget.RecyclerView;

public abstract class AdapterItem<T, VH extends RecyclerView.ViewHolder> {

    private final T item;

    private long itemId;

    public AdapterItem(T item) {
        // Without an id, the item gets -1.
        this(-1, item);
    }

    public AdapterItem(long itemId, T item) {
        this.itemId = itemId;
        this.item = item;
    }

    public T getItem() {
        return item;
    }

    public long getItemId() {
        return itemId;
    }

    public abstract int getViewType();

    public abstract void bindViewHolder(VH holder);
}
