/*
 * Adds download-state checks to the base holder, answering them through DownloadsUtil with the
 * item view's context.
 */
package com.cyroro.im.chat.holder;

import android.content.Context;
import android.view.View;

import com.cyroro.im.model.Message;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.util.DownloadsUtil;

/**
 * Base view holder for messages with downloadable content.
 */

abstract class DownloadableViewHolder extends BaseViewHolder {
    DownloadableViewHolder(View itemView, Peer peer) {
        super(itemView, peer);
    }

    private Context getContext() {
        // Yields null when there is no item view, and that null is what DownloadsUtil then
        // receives.
        return itemView != null ? itemView.getContext() : null;
    }

    boolean isMessageDownloaded(Message message) {
        return DownloadsUtil.isMessageDownloaded(getContext(), message);
    }

    boolean isFileDownloaded(String uri) {
        return DownloadsUtil.isFileDownloaded(getContext(), uri);
    }
}
