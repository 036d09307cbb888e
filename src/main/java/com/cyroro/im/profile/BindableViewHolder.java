package com.cyroro.im.profile;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView holder that binds the item at a given adapter position.
 */
abstract class BindableViewHolder extends RecyclerView.ViewHolder {

    BindableViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Fills the holder from the item at this adapter position.
     */
    abstract void bind(int pos);
}
