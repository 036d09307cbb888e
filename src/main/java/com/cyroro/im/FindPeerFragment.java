/*
 * Shows the peer search results for one organization in a list, or a hint text or an empty text in
 * its place. On the first creation, orgRid and the hint resource come from the arguments. After
 * recreation, saved state restores them along with the last result list. The presenter built from
 * orgRid runs each search and calls back showPeers or showHint, which switch which of the three
 * views is visible. A tap on a row goes to the hosting context when that context implements
 * Listener.
 */
package com.cyroro.im;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.mosby.mvp.MvpFragment;
import com.cyroro.im.model.peer.SinglePeer;
import com.cyroro.im.ui.DividerItemDecoration;

import icepick.Icepick;
import icepick.State;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class FindPeerFragment extends MvpFragment<FindPeerView, FindPeerPresenter> implements FindPeerView,
        PeerListAdapter.OnItemClickListener {

    /**
     * Implemented by the host to receive the peer that a user taps.
     */
    public interface Listener {
        void onPeerSelected(SinglePeer peer);
    }

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.hint_text)
    TextView hintView;

    @BindView(android.R.id.empty)
    TextView emptyView;

    private PeerListAdapter adapter;

    /**
     * Set only when the attached context implements Listener; otherwise it stays null and taps are
     * ignored.
     */
    private Listener listener;

    // -1 means no organization was passed in the arguments
    @State
    int orgRid = -1;

    /**
     * String resource id of the hint text; it is read from the arguments with no default, so it is
     * 0 when absent.
     */
    @State
    int resId;

    /**
     * Both values go into the arguments Bundle, and onCreate reads them back only on the first
     * creation.
     */
    public static FindPeerFragment newInstance(int organizationRid, int hintStringResId) {
        FindPeerFragment fragment = new FindPeerFragment();
        Bundle args = new Bundle();
        args.putInt("com.cyroro.im.extra.ORG_RID", organizationRid);
        args.putInt("com.cyroro.im.extra.HINT_RES_ID", hintStringResId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Listener) {
            this.listener = (Listener)context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read only on a fresh start; after recreation, the fields restored by
        // Icepick are used.
        if (savedInstanceState == null) {
            orgRid = getArguments().getInt("com.cyroro.im.extra.ORG_RID", -1);
            resId = getArguments().getInt("com.cyroro.im.extra.HINT_RES_ID");
        } else {
            Icepick.restoreInstanceState(this, savedInstanceState);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_find_peer, container, false);
        ButterKnife.bind(this, rootView);

        adapter = new PeerListAdapter(getContext());
        adapter.setOnItemClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1,
                0, getResources().getDrawable(R.drawable.divider_recent_chats)));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        hintView.setText(resId);

        // After recreation, the list saved under RESULTS_STATE_KEY is shown again at once, without
        // a new search.
        if (savedInstanceState != null) {
            ArrayList<SinglePeer> results =
                    savedInstanceState.getParcelableArrayList(RESULTS_STATE_KEY);
            showPeers(results);
        }
        return rootView;
    }

    @Override
    public FindPeerPresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Requires orgRid from the arguments or saved state; the default of -1 makes this throw
     * IllegalArgumentException.
     */
    public FindPeerPresenter buildPresenter() {
        if (orgRid == -1)
            throw new IllegalArgumentException("Invalid orgRid: " + orgRid);

        return new FindPeerPresenter(orgRid, AndroidSchedulers.mainThread());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private static final String RESULTS_STATE_KEY = "search_items";

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The adapter's current peers are copied into an ArrayList because putParcelableArrayList
        // accepts only an ArrayList.
        outState.putParcelableArrayList(RESULTS_STATE_KEY, new ArrayList<>(adapter.getPeers()));
        Icepick.saveInstanceState(this, outState);
    }

    public void search(String query) {
        getPresenter().search(query);
    }

    @Override
    public void showPeers(List<SinglePeer> peers) {
        adapter.setPeers(peers);
        adapter.notifyDataSetChanged();
        // With zero peers, only emptyView stays visible; the hint is hidden in either case.
        boolean empty = peers.isEmpty();
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        hintView.setVisibility(View.GONE);
    }

    @Override
    public void showHint() {
        // Clears the adapter so that neither the list nor the saved state keeps earlier results
        // while the hint is shown.
        adapter.setPeers(Collections.emptyList());
        adapter.notifyDataSetChanged();
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        hintView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(int position, SinglePeer item) {
        if (listener != null) {
            listener.onPeerSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
