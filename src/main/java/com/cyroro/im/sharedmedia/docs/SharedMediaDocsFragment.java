/*
 * Shows shared documents as a vertical list with endless loading, filling a SharedMediaDocsAdapter
 * from the presenter's message batches. showMessages replaces the list while showNewMessages adds
 * a batch and picks the narrowest notification. Per-message callbacks all route to the adapter's
 * updateMessage. Opening a row cancels a running load, opens a downloaded file or starts a
 * download, the last two going through the permission dispatcher, which calls back into
 * openDocument, downloadDocument or showPermissionDeniedToast.
 */
package com.cyroro.im.sharedmedia.docs;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.cyroro.im.model.Message;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.sdk.R;
import com.cyroro.im.sdk.model.Messages;
import com.cyroro.im.sharedmedia.SharedMediaBaseFragment;
import com.cyroro.im.sharedmedia.SharedMediaPresenter;
import com.cyroro.im.ui.EndlessLoader;
import com.cyroro.im.util.DownloadsUtil;

public class SharedMediaDocsFragment extends SharedMediaBaseFragment {

    @Override
    protected EndlessLoader createLoader(RecyclerView.LayoutManager layoutManager) {
        // createLayoutManager always returns a LinearLayoutManager, so this cast holds.
        return createLinearLoader((LinearLayoutManager) layoutManager);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return createDocsAdapter();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return createLinearLayoutManager();
    }

    /**
     * Peer and media type travel in the arguments bundle, so they survive the fragment being
     * recreated.
     */
    public static Fragment newInstance(Peer peer, int mediaType) {
        SharedMediaDocsFragment fragment = new SharedMediaDocsFragment();
        Bundle args = new Bundle();
        args.putParcelable("PEER", peer);
        args.putInt("MEDIA", mediaType);
        fragment.setArguments(args);
        return fragment;
    }

    protected SharedMediaDocsAdapter createDocsAdapter() {
        return new SharedMediaDocsAdapter();
    }

    protected LinearLayoutManager createLinearLayoutManager() {
        return new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    }

    protected EndlessLoader createLinearLoader(final LinearLayoutManager layoutManager) {
        return new EndlessLoader(new EndlessLoader.SimpleLinearLayoutInfo(layoutManager), this);
    }

    @Override
    public void showMessages(Messages messages) {
        // A full replace followed by a full notify; no diffing is attempted.
        super.showMessages(messages);
        ((SharedMediaDocsAdapter) adapter).setMessages(messages);
        ((SharedMediaDocsAdapter) adapter).notifyDataSetChanged();
    }

    @Override
    public void showNewMessages(Messages messages) {
        // The scroll offset is read before the batch is added, because adding can move it. The
        // notifications treat the batch as positions 0 to batch size minus one: from an empty list
        // it is a full reset; an unchanged count means the batch replaced existing rows;
        // otherwise, with 10 old rows and a 3-message batch, the count goes to 13 and rows 0 to 2
        // are reported as inserted.
        int oldSize = ((SharedMediaDocsAdapter) adapter).getItemCount();
        boolean dataSetChanged = oldSize == 0;
        // Keep the list pinned to the top only if it is already scrolled there
        boolean needScroll = recyclerView.computeVerticalScrollOffset() == 0;

        ((SharedMediaDocsAdapter) adapter).addMessages(messages);

        int newSize = ((SharedMediaDocsAdapter) adapter).getItemCount();

        if (dataSetChanged) {
            ((SharedMediaDocsAdapter) adapter).notifyDataSetChanged();
        } else if (newSize == oldSize) {
            ((SharedMediaDocsAdapter) adapter).notifyItemRangeChanged(0, messages.size());
        } else {
            ((SharedMediaDocsAdapter) adapter).notifyItemRangeInserted(0, messages.size());
        }

        // Scrolling happens after the notification so position 0 already holds the new rows.
        if (needScroll) {
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * Clears the adapter's data source and rebinds every row, so each overlay is re-evaluated
     * through isSelected.
     */
    @Override
    protected void onSelectionEnded() {
        ((SharedMediaDocsAdapter) adapter).getDataSource().clear();
        ((SharedMediaDocsAdapter) adapter).notifyDataSetChanged();
    }

    /**
     * A message still loading is handed to the presenter's deleteMessage; a downloaded one is
     * opened, any other is downloaded, both only once the storage permission is present.
     */
    @Override
    protected void openMessage(Message message) {
        if (message.isLoading()) {
            ((SharedMediaPresenter) presenter).deleteMessage(message);
        } else {
            if (DownloadsUtil.isMessageDownloaded(getContext(), message)) {
                SharedMediaDocsFragmentPermissionsDispatcher.openDocumentWithPermissionCheck(this, message);
            } else {
                SharedMediaDocsFragmentPermissionsDispatcher.downloadFileWithPermissionCheck(this, message);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to the dispatcher lets a request that was waiting on the permission dialog
        // run, or show the denial toast.
        SharedMediaDocsFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    void openDocument(Message doc) {
        // Opens the local copy using the message's stored local URI and MIME type.
        DownloadsUtil.openFile(getContext(), doc.getMediaLocalUri(), doc.getMediaMimeType());
    }

    /**
     * Reached once the storage permission is present; it passes the message to the presenter's
     * hideMessage.
     */
    void downloadDocument(Message doc) {
        ((SharedMediaPresenter) presenter).hideMessage(doc);
    }

    void showPermissionDeniedToast() {
        Toast.makeText(getContext(), R.string.permission_denied_storage, Toast.LENGTH_LONG).show();
    }

    /**
     * These four callbacks all patch the listed message in place; a deleted message stays in the
     * list with its new state, and a message not in the list is ignored.
     */
    @Override
    public void onMessageUpdated(Message message) {
        ((SharedMediaDocsAdapter) adapter).updateMessage(message);
    }

    @Override
    public void onMessageDeleted(Message message) {
        ((SharedMediaDocsAdapter) adapter).updateMessage(message);
    }

    @Override
    public void onMessageSent(Message message) {
        ((SharedMediaDocsAdapter) adapter).updateMessage(message);
    }

    @Override
    public void onMessageFailed(Message message) {
        ((SharedMediaDocsAdapter) adapter).updateMessage(message);
    }


    @Override
    protected int getSelectionTitleRes() {
        // Plural resource used for the title that counts selected items.
        return R.plurals.n_docs_selected;
    }
}
