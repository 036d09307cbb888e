/*
 * Adapts a RecyclerView to exactly one item, whose view an AdapterDataProvider creates and fills.
 * onCreateViewHolder wraps the provider's view in the inner ViewHolder. Every bind passes that
 * view back to onProvideContent and ignores the position.
 */
package com.cyroro.im.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * RecyclerView.Adapter with a single item view.
 */
public class SingleRecyclerViewAdapter extends RecyclerView.Adapter {
   private final AdapterDataProvider dataProvider;

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
   {
       // The cast holds because onCreateViewHolder only returns this adapter's ViewHolder.
       bindItemView((ViewHolder) holder, position);
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
   {
       return createItemViewHolder(parent, viewType);
   }

    /**
     * @param dataProvider creates the item view and fills its content
     */
    public SingleRecyclerViewAdapter(AdapterDataProvider dataProvider) {
        super();
        this.dataProvider = dataProvider;
        // With stable ids and a fixed id of 0, RecyclerView can treat the single item as the same
        // one across data changes.
        setHasStableIds(true);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        final View view = dataProvider.createView(parent);
        return new ViewHolder(view);
    }

    public void bindItemView(ViewHolder holder, int position) {
        dataProvider.onProvideContent(holder.itemView);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public long getItemId(int position) {
        return 0L;
    }

    protected final class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface AdapterDataProvider {
        View createView(ViewGroup parent);
        void onProvideContent(View view);
    }
}
