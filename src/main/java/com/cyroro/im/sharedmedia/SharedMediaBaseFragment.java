/*
 * Base for shared media list fragments: it shows a peer's messages in a RecyclerView, pages
 * further down on scroll, and supports multi-selection through a contextual action mode.
 * onViewCreated builds the adapter, layout manager and endless loader from subclass hooks, then
 * asks the presenter for a page; the presenter replies through the SharedMediaView methods.
 * Selection lives in the adapter's data source, is saved as message rids, and is applied again
 * when messages arrive in showMessages. The host activity must implement Listener, because
 * onAttach casts the context to it.
 */
package com.cyroro.im.sharedmedia;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.hannesdorfmann.mosby.mvp.MvpFragment;
import com.jakewharton.rxbinding.support.v7.widget.RxRecyclerView;
import com.cyroro.im.sdk.R;
import com.cyroro.im.java.sdk.protocol.RpcErrorException;
import com.cyroro.im.java.tl.api.models.TLError;
import com.cyroro.im.java.tl.api.models.TLErrorBadRequestChatNonEmpty;
import com.cyroro.im.java.tl.api.models.TLErrorForbidden;
import com.cyroro.im.model.Message;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.sdk.model.Messages;
import com.cyroro.im.ui.EndlessLoader;
import com.cyroro.im.ui.ErrorDialogs;
import com.cyroro.im.ui.MessageDeleteDialog;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public abstract class SharedMediaBaseFragment<AdapterClass extends RecyclerView.Adapter & SharedMediaAdapter,
        LayoutManagerClass extends RecyclerView.LayoutManager,
        ListenerClass extends SharedMediaBaseFragment.Listener>
        extends MvpFragment<SharedMediaView, SharedMediaPresenter>
        implements SharedMediaAdapterListener, SharedMediaView, EndlessLoader.Listener {

    /**
     * Created in onViewCreated; later lifecycle methods assume it exists.
     */
    protected AdapterClass adapter;
    protected EndlessLoader endlessLoader;
    protected ListenerClass listener;
    protected RecyclerView recyclerView;
    protected View progressView;
    protected TextView emptyView;
    private Peer peer;
    /**
     * Rids read from saved state that are waiting to be matched against loaded pages; they stay in
     * the list after being applied.
     */
    private ArrayList<Integer> selectedIds = new ArrayList<>();
    private SelectModeCallback selectModeCallback = new SelectModeCallback();
    /**
     * Only full-change notifications reach this observer. It shows the empty text when there are
     * no items and the progress view is not visible, so an empty list during loading shows only
     * the progress view.
     */
    private RecyclerView.AdapterDataObserver adapterObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            if (adapter != null && emptyView != null) {
                if (adapter.getItemCount() == 0) {
                    if (progressView.getVisibility() != View.VISIBLE) {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                } else {
                    emptyView.setVisibility(View.GONE);
                }
            }
        }
    };

    protected abstract AdapterClass createAdapter();

    protected abstract LayoutManagerClass createLayoutManager();

    protected abstract EndlessLoader createLoader(LayoutManagerClass layoutManager);

    protected abstract int getSelectionTitleRes();

    protected abstract void openMessage(Message message);

    protected abstract void onSelectionEnded();

    @Override
    @NonNull
    public SharedMediaPresenter createPresenter() {
        return newPresenter();
    }

    protected Peer getPeer() {
        // The fragment arguments must contain the "PEER" and "MEDIA" keys.
        return getArguments().getParcelable("PEER");
    }

    protected int getMediaType() {
        return getArguments().getInt("MEDIA");
    }

    public SharedMediaPresenter newPresenter() {
        // Also caches the peer in a field, which the delete dialog later uses.
        peer = getPeer();
        return new SharedMediaPresenter(
                peer,
                getMediaType(),
                AndroidSchedulers.mainThread());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recyclerview, container, false);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // restoreSelection also runs from onViewCreated; because it clears before adding, running
        // it twice with one bundle leaves the same ids.
        restoreSelection(savedInstanceState);
    }

    protected void setupRecyclerView(RecyclerView recyclerView) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the registration in onViewCreated; each new view gets a new adapter.
        adapter.unregisterAdapterDataObserver(adapterObserver);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressView = view.findViewById(android.R.id.progress);
        emptyView = (TextView) view.findViewById(android.R.id.empty);
        // Progress starts visible and the empty text hidden, so no empty state shows before the
        // first page settles.
        emptyView.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);

        adapter = createAdapter();
        adapter.registerAdapterDataObserver(adapterObserver);
        adapter.setListener(this);

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        recyclerView.setAdapter(adapter);
        final LayoutManagerClass layoutManager = createLayoutManager();
        recyclerView.setLayoutManager(layoutManager);
        setupRecyclerView(recyclerView);
        endlessLoader = createLoader(layoutManager);
        // Scroll events drive the loader, which calls back into onLoadNext.
        RxRecyclerView.scrollEvents(recyclerView).subscribe(endlessLoader);

        restoreSelection(savedInstanceState);

        // Only downward paging is enabled; onLoadPrevious always returns false.
        endlessLoader.setUpEnabled(false);
        endlessLoader.setDownEnabled(true);
        // The presenter gets 0 on a fresh view and -1 when saved state exists.
        getPresenter().loadPage((savedInstanceState != null)
                             ? -1
                             : 0);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        setHasOptionsMenu(true);
        // The cast checks against the Listener bound, so a host that does not implement Listener
        // fails here with ClassCastException.
        listener = (ListenerClass)context;
    }

    protected void restoreSelection(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            ArrayList<Integer> selectedIds = savedInstanceState.getIntegerArrayList("select_ids");
            // A missing key leaves any pending ids unchanged.
            if (selectedIds != null) {
                Log.d("SharedMedia", "Selected: " + selectedIds);
                this.selectedIds.clear();
                this.selectedIds.addAll(selectedIds);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the rids selected in the data source now, not the pending list.
        outState.putIntegerArrayList("select_ids", new ArrayList<>(adapter.getDataSource().getSelectedIds()));
    }

    protected void selectMessage(Message message) {
        // toggle returns the new total. notifyDataSetChanged redraws every row so highlights
        // update, and a total of zero ends the action mode through updateTitle.
        int count = adapter.getDataSource().toggle(message);
        adapter.notifyDataSetChanged();
        selectModeCallback.updateTitle(count);
    }

    @Override
    public void onMessageClick(Message message) {
        // Outside selection a tap opens the message, but only once a listener is attached; during
        // selection a tap toggles the message.
        if (!isSelecting()) {
            if (listener != null) {
                openMessage(message);
            }
        } else {
            selectMessage(message);
        }
    }

    @Override
    public boolean onMessageLongClick(Message message) {
        // selectMessage runs before the mode exists, so its updateTitle does nothing;
        // onCreateActionMode then reads the size (1) for the title. Returning false during
        // selection leaves the event unconsumed.
        if (!isSelecting()) {
            selectMessage(message);
            startSelection();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void showMessages(Messages messages) {
        // Only applies the pending selection to the newly delivered page.
        restoreSelectedMessages(messages);
    }

    @Override
    public void onMessageFailed(Message message) {

    }

    @Override
    public void onMessageUpdated(Message message) {

    }

    @Override
    public void onMessageSent(Message message) {

    }

    @Override
    public void onMessageDeleted(Message message) {

    }

    @Override
    public void showLoading() {
        emptyView.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // Resetting lets the loader fire again after a page completes.
        endlessLoader.resetLoading();
        progressView.setVisibility(View.GONE);
    }

    @Override
    public void showError(Throwable th) {
        // Forbidden errors show a toast and non-empty-chat errors show a dialog; other errors show
        // nothing, but the empty view is still updated.
        if (th instanceof RpcErrorException) {
            TLError error = ((RpcErrorException)th).getError();
            if (error instanceof TLErrorForbidden) {
                Toast.makeText(getContext(), R.string.error_peer_forbidden, Toast.LENGTH_SHORT).show();
            } else if (error instanceof TLErrorBadRequestChatNonEmpty) {
                ErrorDialogs.showMessageDialog(getContext(), R.string.error_nonempty_chat_on_cleanup);
            }
        }
        emptyView.setVisibility((adapter.getItemCount() == 0)
                                        ? View.VISIBLE
                                        : View.GONE);
    }

    @Override
    public void setLoadingMore(boolean down) {
        endlessLoader.setDownEnabled(down);
    }

    private void restoreSelectedMessages(Messages messages) {
        // Each pending rid found in this page and not yet selected is toggled on, and
        // selectedCount keeps the total returned by the last toggle. Example: pending rids [5, 9]
        // and a page holding only 9 give a count of 1, so the mode starts with a title for 1. If
        // every match was already selected the count stays 0 and no mode starts.
        if (selectedIds.size() > 0) {
            int selectedCount = 0;
            for (Integer id : selectedIds) {
                final Message msg = messages.getMessageByRid(id);
                if (msg != null) {
                    if (!adapter.getDataSource().isSelected(msg)) {
                        selectedCount = adapter.getDataSource().toggle(msg);
                    }
                }
            }
            if (selectedCount > 0) {
                startSelection();
                selectModeCallback.updateTitle(selectedCount);
            }
        }
    }

    @Override
    public boolean onLoadNext() {
        // The data source's count value serves as the rid cursor for the next page. Example: 40
        // requests loadPage(40); 1 or less stops paging and returns false.
        final int minRid = (int)adapter.getDataSource().getCount();
        if (minRid <= 1) {
            return false;
        } else {
            getPresenter().loadPage(minRid);
            return true;
        }
    }

    @Override
    public boolean onLoadPrevious() {
        return false;
    }

    private void startSelection() {
        // Requests a mode only when none is active; actionMode is set later in onCreateActionMode.
        if (selectModeCallback.getActionMode() == null) {
            listener.onActionModeRequested(selectModeCallback);
        }
    }

    protected boolean isSelecting() {
        return (selectModeCallback.getActionMode() != null);
    }

    /**
     * The action mode it holds doubles as the selecting flag: a non-null mode means clicks toggle
     * selection.
     */
    private final class SelectModeCallback implements ActionMode.Callback {

        private ActionMode actionMode;

        public ActionMode getActionMode() {
            return actionMode;
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            actionMode = mode;
            mode.getMenuInflater().inflate(R.menu.menu_context_shared_media, menu);
            updateTitle(adapter.getDataSource().getSelectedMessages().size());
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return true;
        }

        @Override
        public boolean onActionItemClicked(final ActionMode mode, MenuItem item) {
            switch (item.getItemId()) {
                case R.id.forward:
                    if (listener != null) {
                        listener.onMessagesSelected(adapter.getDataSource().getSelectedMessages());
                        return true;
                    }
                case R.id.delete: {
                    // A copy of the selection is taken before the dialog, so the chosen action
                    // applies to exactly these messages.
                    final List<Message> messages = adapter.getDataSource().getSelectedMessages();
                    MessageDeleteDialog.createDeleteDialog(
                            getContext(),
                            peer,
                            messages,
                            forAll -> applySelection(messages, mode, forAll));
                    return true;
                }
            }
            return false;
        }

        /**
         * forAll calls deleteMessages and otherwise hideMessages. Finishing the mode then triggers
         * onDestroyActionMode and onSelectionEnded.
         */
        final void applySelection(List messages, ActionMode mode, boolean forAll) {
            if (forAll) {
                getPresenter().deleteMessages(messages);
            } else {
                getPresenter().hideMessages(messages);
            }
            mode.finish();
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Clearing the field ends the selecting state before subclasses react in
            // onSelectionEnded.
            actionMode = null;
            onSelectionEnded();
        }

        /**
         * A count of zero ends the mode. Otherwise the plural resource takes the count both as
         * quantity and as format argument: 3 gives the quantity string for 3, formatted with 3.
         */
        public void updateTitle(int count) {
            if (actionMode != null) {
                if (count == 0) {
                    actionMode.finish();
                } else {
                    actionMode.setTitle(getContext().getResources().getQuantityString(getSelectionTitleRes(), count, count));
                    actionMode.invalidate();
                }
            }
        }

    }

    /**
     * Must be implemented by the host activity.
     */
    public interface Listener {
        void onActionModeRequested(ActionMode.Callback actionModeCallback);

        void onMessagesSelected(List<Message> messages);
    }

}
