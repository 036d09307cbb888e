/*
 * Fallback holder whose bind does only what BaseViewHolder's bind does.
 */
package com.cyroro.im.chat.holder;

import android.view.View;

import com.cyroro.im.model.Message;
import com.cyroro.im.model.peer.Peer;

public class UnknownViewHolder extends BaseViewHolder {

    public UnknownViewHolder(View v, Peer peer) {
        super(v, peer);
    }

    @Override
    public void bind(Message m) {
        super.bind(m);
    }

}
