/*
 * A text holder whose row is collapsed to zero height at construction, so it takes up no visible
 * space in the list.
 */
package com.cyroro.im.chat.holder;

import android.view.View;
import android.view.ViewGroup;

import com.cyroro.im.model.peer.Peer;

public class EmptyViewHolder extends TextViewHolder {
    public EmptyViewHolder(View itemView, Peer peer) {
        super(itemView, peer);

        // Assumes the item view already has layout params.
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params.height = 0;
        itemView.setLayoutParams(params);
    }
}
