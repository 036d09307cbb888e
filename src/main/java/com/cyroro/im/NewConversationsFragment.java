/*
 * Shows contacts and new-chat options for one organisation id, using an MVP presenter built from
 * that id. The id comes from the fragment arguments on first creation and from Icepick-saved state
 * on recreation. buildPresenter throws while the id is -1, so onCreate has to set it first. The
 * presenter hands users to showContacts, which fills the adapter. Taps either open a chat with a
 * user or record a tracking event on the presenter and then open a group, channel or broadcast
 * screen.
 */
package com.cyroro.im;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hannesdorfmann.mosby.mvp.MvpFragment;
import com.cyroro.im.chat.ChatActivity;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.ui.DividerItemDecoration;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import icepick.Icepick;
import icepick.State;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class NewConversationsFragment extends MvpFragment<NewConversationView, NewConversationPresenter>
        implements NewConversationAdapter.OnItemClickListener, NewConversationView {
    private NewConversationAdapter adapter;
    @State
    boolean permissionsDenied;
    @State
    int orgRid;

    public NewConversationsFragment() {
    }

    @Override
    public NewConversationPresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Stores orgRid under the argument key that onCreate reads. A fragment made with the bare
     * constructor has no arguments, so getArguments() returns null in onCreate on first creation.
     */
    public static NewConversationsFragment newInstance(int orgRid) {
        NewConversationsFragment fragment = new NewConversationsFragment();

        Bundle args = new Bundle();
        args.putInt("com.cyroro.im.extra.ORG_RID", orgRid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation orgRid falls back to -1 when the key is absent. On recreation both
        // @State fields come from the saved bundle instead.
        if (savedInstanceState == null) {
            orgRid = getArguments().getInt("com.cyroro.im.extra.ORG_RID", -1);
        } else {
            Icepick.restoreInstanceState(this, savedInstanceState);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_new_conversations, container, false);
        // A new adapter is made each time the view is created, so contacts set earlier are not
        // shown until showContacts runs again.
        adapter = new NewConversationAdapter(getActivity());
        adapter.setOnItemClickListener(this);

        RecyclerView list = (RecyclerView) v.findViewById(R.id.new_conversations_list);
        list.setHasFixedSize(true);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.addItemDecoration(new StickyRecyclerHeadersDecoration(adapter));
        // Passes skipCount 3, so rows at adapter positions 0 to 3 get no divider and the first
        // divider appears under position 4.
        list.addItemDecoration(new DividerDecoration(getContext(), 1, getResources().getDimensionPixelSize(R.dimen.new_conversation_list_divider_padding), 3));
        list.setAdapter(adapter);

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so it repeats each time the fragment comes back to the foreground.
        loadConversations();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    void loadConversations() {
        NewConversationPresenter presenter = getPresenter();
        presenter.clearSubscriptions();

    }

    public NewConversationPresenter buildPresenter() {
        // -1 is the default that onCreate uses when the argument is missing.
        if (orgRid == -1)
            throw new IllegalArgumentException("Invalid orgRid: " + orgRid);

        // The main-thread scheduler is passed so that presenter results can be delivered on the UI
        // thread.
        return new NewConversationPresenter(orgRid, AndroidSchedulers.mainThread());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the same @State fields that onCreate restores.
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public void onSubChatClick(int position, NewConversationAdapter.SubChatItem item) {
        // Items are told apart by runtime class, and a type matching no branch does nothing.
        if (item instanceof NewConversationAdapter.NewChatItem) {
            getPresenter().trackGroupClick();
            NewGroupMembersActivity.startNewGroup(getActivity(), orgRid);
        } else if (item instanceof NewConversationAdapter.NewSecretChatItem) {
            // secret chat items have no action
        } else if (item instanceof NewConversationAdapter.NewChannelItem) {
            getPresenter().trackChannelClick();
            NewGroupDetailsActivity.startChannel(getActivity(), orgRid);
        } else if (item instanceof NewConversationAdapter.NewBroadcastItem) {
            getPresenter().trackBroadcastClick();
            NewGroupMembersActivity.startNewChannel(getActivity(), orgRid);
        }
    }

    @Override
    public void onContactClick(int position, User user) {
        ChatActivity.start(getActivity(), user);
    }

    // ** Public methods ** //

    @Override
    public void showContacts(List<User> users) {
        // A null list leaves the users already in the adapter unchanged.
        if (users != null)
            adapter.setUsers(users);
    }

    // ** Private section ** //

    // Draws dividers only below items whose adapter position is greater than skipCount
    private class DividerDecoration extends DividerItemDecoration {
        /**
         * Highest adapter position that is drawn without a divider.
         */
        private final int skipCount;

        DividerDecoration(Context context, int orientation, int dividerPadding, int skipCount) {
            super(context, orientation, dividerPadding, context.getResources().getDrawable(R.drawable.abc_list_divider_mtrl_alpha));
            this.skipCount = skipCount;
        }

        @Override
        protected void drawVerticalDivider(Canvas c, RecyclerView parent, View child, int top, int bottom, int dividerPadding) {
            // For a view being removed, this returns RecyclerView.NO_POSITION (-1), which is never
            // greater than skipCount, so that view gets no divider.
            int itemPosition = parent.getChildAdapterPosition(child);

            // The comparison is strict, so a row whose position equals skipCount also gets no
            // divider.
            if (itemPosition > skipCount)
                super.drawVerticalDivider(c, parent, child, top, bottom, dividerPadding);
        }
    }

}
