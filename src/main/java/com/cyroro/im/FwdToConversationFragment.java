/*
 * Screen that lists an organization's conversations as targets to forward to. The fragment builds
 * a RecyclerView with a ChatListAdapter, and its presenter then loads the organization, the self
 * user and the conversations. Each show callback hands its piece to the adapter and redraws the
 * whole list. orgRid comes from the arguments on first creation and from saved state after that,
 * and it must be set before the presenter and adapter are built, since both read it. Item clicks
 * go out to the host only if the host implements ChatListAdapter.Listener.
 */
package com.cyroro.im;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.mosby.mvp.MvpFragment;
import com.cyroro.im.model.conversation.Conversation;
import com.cyroro.im.model.organization.Organization;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.sdk.model.Conversations;
import com.cyroro.im.ui.DividerItemDecoration;

import icepick.Icepick;
import icepick.State;

import rx.android.schedulers.AndroidSchedulers;

public class FwdToConversationFragment extends MvpFragment<FwdToConversationView, FwdToConversationPresenter>  implements ChatListAdapter.Listener, FwdToConversationView {

    /**
     * Saved and restored through Icepick so the organization survives recreation.
     */
    @State
    int orgRid;

    @BindView(R.id.recyclerView)
    RecyclerView             recyclerView;

    private ChatListAdapter adapter;
    /**
     * Host that receives clicks; it stays null when the host does not implement the interface, and
     * clicks are then dropped.
     */
    private ChatListAdapter.Listener listener;

    public FwdToConversationFragment() {
    }

    /**
     * orgRid travels in the arguments because after recreation the fragment is rebuilt with the
     * empty constructor.
     */
    public static FwdToConversationFragment newInstance(int orgRid) {
        FwdToConversationFragment fragment = new FwdToConversationFragment();
        Bundle args = new Bundle();
        args.putInt("com.cyroro.im.extra.ORG_RID", orgRid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(context instanceof ChatListAdapter.Listener) {
            listener = (ChatListAdapter.Listener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no saved state the id is read from the arguments; getInt returns 0 if the key is
        // absent.
        if (savedInstanceState == null) {
            orgRid = getArguments().getInt("com.cyroro.im.extra.ORG_RID");

        } else {
            Icepick.restoreInstanceState(this, savedInstanceState);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        final View v = inflater.inflate(R.layout.fragment_share_to, container, false);

        ButterKnife.bind(this, v);

        final RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());

        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1, 0, getResources().getDrawable(R.drawable.sharedto_divider)));
        recyclerView.setLayoutManager(layoutManager);

        return v;
    }

    @Override
    public FwdToConversationPresenter createPresenter() {
        return newPresenter();
    }


    public FwdToConversationPresenter newPresenter() {
        return new FwdToConversationPresenter(orgRid, AndroidSchedulers.mainThread());
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        // The load calls below need attachView to have run, because that is where the presenter's
        // services are injected.
        super.onViewCreated(view, savedInstanceState);

        // The adapter is created before the loads start, since every show callback writes into it.
        adapter = new ChatListAdapter(getContext(), orgRid);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);

        // The three loads run independently and may finish in any order; each result triggers a
        // full notifyDataSetChanged.
        getPresenter().loadOrganization();
        getPresenter().loadSelfUser();
        getPresenter().loadConversations();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        // Writes orgRid into the bundle that onCreate restores from.
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public void showOrganization(final Organization organization) {
        adapter.setOrganization(organization);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showUser(final User user) {
        adapter.setUser(user);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showConversations(final Conversations conversations) {
        adapter.appendConversations(conversations);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(final int position, final Conversation conversation, final Peer peer) {
        if(listener != null) {
            listener.onItemClick(position, conversation, peer);
        }
    }

    @Override
    public void onItemLongClick(final int position, final Conversation conversation, final Peer peer) {
        if(listener != null) {
            listener.onItemLongClick(position, conversation, peer);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
