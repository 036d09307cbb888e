/*
 * Shows shared images in a sticky-header grid of 4 or 6 columns, with the presenter grouping
 * messages into sections asynchronously. Each batch updates the adapter's messages first, then the
 * groups are recomputed and set as sections in onGroupsLoaded. Cell size is recomputed from the
 * grid width on each layout change. The first visible position is saved with the instance state
 * and restored once, after groups load and cover that position. Opening an image reports its rid
 * to the host through Listener.
 */
package com.cyroro.im.sharedmedia.images;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.codewaves.stickyheadergrid.StickyHeaderGridLayoutManager;
import com.cyroro.im.model.Message;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.sdk.R;
import com.cyroro.im.sdk.model.Messages;
import com.cyroro.im.sharedmedia.SharedMediaBaseFragment;
import com.cyroro.im.sharedmedia.SharedMediaPresenter;
import com.cyroro.im.ui.EndlessLoader;

import java.util.List;

import rx.functions.Action1;

public class SharedMediaImageFragment extends SharedMediaBaseFragment {
    /**
     * Set only in createGridLayoutManager; the decoration and onGridLayoutChanged read it, so that
     * call must come first, or the size division would divide by zero.
     */
    private int spanCount;
    /**
     * A position waiting to be scrolled to once enough items exist; NO_POSITION means none.
     */
    private int pendingScrollPosition = RecyclerView.NO_POSITION;

    @Override
    protected EndlessLoader createLoader(RecyclerView.LayoutManager layoutManager) {
        return createLoader((StickyHeaderGridLayoutManager) layoutManager);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return createPhotoAdapter();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return createGridLayoutManager();
    }

    public static Fragment newInstance(Peer peer, int mediaType) {
        SharedMediaImageFragment fragment = new SharedMediaImageFragment();
        Bundle args = new Bundle();
        args.putParcelable("PEER", peer);
        args.putInt("MEDIA", mediaType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every layout of the grid recomputes the cell size from its current width, so a rotation
        // or resize updates the adapter's image size.
        recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                onGridLayoutChanged(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
            }
        });

    }

    final void onGridLayoutChanged(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Cell size: the width left after spacing around every column, shared by all columns
        final int width = right - left;
        // With width 1080, spacing 8 and 4 columns: (1080 - 8 * 5) / 4 = 260 pixels per cell.
        final int size = (width - getResources().getDimensionPixelSize(R.dimen.shared_image_spacing) * (spanCount + 1)) / spanCount;
        ((SharedMediaPhotoAdapter) adapter).setImageSize(size);
    }
    @Override
    protected void restoreSelection(Bundle savedInstanceState) {
        super.restoreSelection(savedInstanceState);
        if(savedInstanceState != null) {
            // A missing key leaves NO_POSITION, so no scroll is restored.
            pendingScrollPosition = savedInstanceState.getInt("item_position", RecyclerView.NO_POSITION);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The field is updated too, so a later group load in this instance restores the same
        // position.
        pendingScrollPosition = endlessLoader.getFirstVisibleItem();
        outState.putInt("item_position", pendingScrollPosition);
    }

    protected SharedMediaPhotoAdapter createPhotoAdapter() {
        return new SharedMediaPhotoAdapter();
    }

    protected StickyHeaderGridLayoutManager createGridLayoutManager() {
        // Landscape gets 6 columns, any other orientation 4.
        spanCount = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 6 : 4;
        return new StickyHeaderGridLayoutManager(spanCount);
    }

    @Override
    protected void setupRecyclerView(RecyclerView recyclerView) {
        super.setupRecyclerView(recyclerView);
        // The same spacing dimension feeds the cell size computation, with no spacing at the outer
        // edges.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, getResources().getDimensionPixelSize(R.dimen.shared_image_spacing), false));
    }


    protected EndlessLoader createLoader(final StickyHeaderGridLayoutManager layoutManager) {
        // Adapts the sticky grid manager to EndlessLoader; the layout is never reversed.
        return new EndlessLoader(new EndlessLoader.LayoutInfo() {
            @Override
            public int getItemCount() {
                return layoutManager.getItemCount();
            }

            @Override
            public int getLastVisibleItem() {
                return layoutManager.a();
            }

            @Override
            public int getFirstVisibleItem() {
                return layoutManager.a(true);
            }

            @Override
            public boolean isReverseLayout() {
                return false;
            }
        }, this);
    }

    @Override
    public void showMessages(Messages messages) {
        // Messages are replaced at once, but sections only arrive later through onGroupsLoaded.
        super.showMessages(messages);
        ((SharedMediaPhotoAdapter) adapter).replaceMessages(messages);

        ((SharedMediaPresenter) presenter).addSubscription(((SharedMediaPresenter) presenter).groupedMessages(messages).subscribe(new Action1<List<List<Message>>>() {
            @Override
            public void call(List<List<Message>> lists) {
                onGroupsLoaded(lists);
            }
        }));
    }

    @Override
    public void showNewMessages(Messages messages) {
        ((SharedMediaPhotoAdapter) adapter).addMessages(messages);

        // The sections are rebuilt from every listed message, not from this batch alone, since
        // setSections replaces them all.
        ((SharedMediaPresenter) presenter).addSubscription(((SharedMediaPresenter) presenter).groupedMessages(((SharedMediaPhotoAdapter) adapter).getDataSource().getMessages()).subscribe(new Action1<List<List<Message>>>() {
            @Override
            public void call(List<List<Message>> lists) {
                onGroupsLoaded(lists);
            }
        }));
    }

    /**
     * Null groups count as zero sections and still reach setSections, but then no scroll is
     * applied. A pending position of 40 with 30 items is kept for a later load.
     */
    protected void onGroupsLoaded(List<List<Message>> groups) {
        int size = groups != null ? groups.size() : 0;
        ((SharedMediaPhotoAdapter) adapter).setSections(groups);
        // The pending position is checked against the adapter's item count and applied at most once.
        // An out-of-range position is kept for a later load.
        if (pendingScrollPosition >= 0 && size > 0 && pendingScrollPosition < adapter.getItemCount()) {
            recyclerView.getLayoutManager().scrollToPosition(pendingScrollPosition);
            pendingScrollPosition = RecyclerView.NO_POSITION;
        }
    }

    /**
     * Clears the adapter's data source and notifies every section, so all cells rebind.
     */
    @Override
    protected void onSelectionEnded() {
        ((SharedMediaPhotoAdapter) adapter).getDataSource().clear();
        ((SharedMediaPhotoAdapter) adapter).notifyAllSectionsDataSetChanged();
    }

    /**
     * The host must implement Listener, or this cast fails; the rid is passed as an int.
     */
    @Override
    protected void openMessage(Message message) {
        ((Listener) listener).onMessageSelected(message.getRid().intValue());
    }

    @Override
    protected int getSelectionTitleRes() {
        return R.plurals.n_photos_selected;
    }

    /**
     * Host callback for opening an image, identified by its message rid.
     */
    public interface Listener extends SharedMediaBaseFragment.Listener{
        void onMessageSelected(int rid);
    }
}
