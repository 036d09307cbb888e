/*
 * Feeds a RecyclerView profile screen for a broadcast. Position 0 is a fixed header with
 * add-participants and shared-media items, and each later position shows one member, so adapter
 * positions are member indices shifted up by one. Members are copied into a local list and
 * re-sorted by a comparator keyed on the current user's rid whenever setMembers or setCurrentUser
 * runs, and each setter ends with a full refresh. Clicks and long clicks go back through an
 * optional Listener, while member holders read the broadcast, context and members through a data
 * source that closes over this adapter.
 */
package com.cyroro.im.profile;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyroro.im.R;
import com.cyroro.im.model.peer.Broadcast;
import com.cyroro.im.model.peer.Group;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.sdk.model.Member;
import com.cyroro.im.util.MemberComparatorFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class BroadcastProfileAdapter extends RecyclerView.Adapter<BindableViewHolder> {

    public interface Listener {
        void onMemberLongClick(View v, int position);
        void onSharedMediaClick();
        void onAddMemberClick(View view);
    }

    private static final int VIEW_TYPE_CONST = 1;
    private static final int VIEW_TYPE_MEMBER = 2;

    private final Context context;
    private final ArrayList<Member> members = new ArrayList<>();

    private Listener listener;
    private Broadcast broadcast;

    private User currentUser;

    BroadcastProfileAdapter(Context context, Broadcast broadcast) {
        this.context = context;
        this.broadcast = broadcast;
    }

    public void setCurrentUser(User currentUser) {
        this.currentUser = currentUser;

        // With no current user, -1 is passed as the uid, so sorting still works before
        // setCurrentUser has been given a user.
        final int myUid = (currentUser != null) ? currentUser.getRid() : -1;
        Collections.sort(members, MemberComparatorFactory.memberComparator(myUid));

        notifyDataSetChanged();
    }

    public void setBroadcast(Broadcast broadcast) {
        this.broadcast = broadcast;
    }

    public void setMembers(List<Member> members) {
        // Clearing and then copying keeps the adapter's own list separate from the caller's; a
        // null argument leaves it empty, so only the header shows.
        this.members.clear();

        if (members != null) {
            this.members.addAll(members);
        }

        // Sorting is repeated here because members may arrive before or after the current user,
        // and whichever setter runs last sorts with the latest uid.
        final int myUid = (currentUser != null) ? currentUser.getRid() : -1;
        Collections.sort(this.members, MemberComparatorFactory.memberComparator(myUid));

        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return (position == 0 ? VIEW_TYPE_CONST : VIEW_TYPE_MEMBER);
    }

    @Override
    public long getItemId(int position) {
        long uid;

        // The header gets Long.MIN_VALUE, which a masked rid can never equal, since masking yields
        // values from 0 to 4294967295.
        if (position == 0) {
            uid = Long.MIN_VALUE;
        } else {
            final Member member = getMember(position - 1);

            if (member.getUser() != null && member.getUser().getRid() != null) {
                // Masking keeps the low 32 bits as unsigned, so rid -1 becomes 4294967295 rather
                // than -1, and only members lacking a user or rid get -1.
                uid = (long)member.getUser().getRid() & 0xFFFFFFFFL; // unsigned int to long
            } else {
                uid = -1L;
            }
        }

        return uid;
    }

    @Override
    public BindableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BindableViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // The extra row is the header, so an empty member list still gives a count of 1.
        return members.size() + 1;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public BindableViewHolder createHolder(ViewGroup parent, int viewType) {
        // Any view type other than VIEW_TYPE_CONST gets the member holder.
        switch (viewType) {
            case VIEW_TYPE_CONST: {
                final View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view_holder_profile_broadcast_const, parent, false);

                return new ConstViewHolder(view);
            }

            default: {
                final View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view_holder_profile_broadcast_member, parent, false);

                return new UserViewHolder(view, new BaseUserViewHolder.BaseUserHolderDataSource() {
                    @Override
                    public Group getGroup() {
                        return broadcast;
                    }

                    @Override
                    public Context getContext() {
                        return context;
                    }

                    @Override
                    public Member getMember(int position) {
                        // Adapter position 0 is the header and NO_POSITION means the holder is
                        // detached, and both give null. Otherwise the index shifts down by one, so
                        // adapter position 3 maps to members index 2.
                        return (position != 0 && position != RecyclerView.NO_POSITION) ?
                                BroadcastProfileAdapter.this.getMember(position - 1) : null;
                    }

                    @Override
                    public boolean isRestricted(Member member) {
                        // A row is restricted when its user equals currentUser; the member is
                        // expected to carry a user here.
                        return member.getUser().equals(currentUser);
                    }
                });
            }
        }
    }

    public void bindHolder(BindableViewHolder holder, int position) {
        holder.bind(position);
    }

    Member getMember(int position) {
        return members.get(position);
    }

    class ConstViewHolder extends BindableViewHolder implements View.OnClickListener {

        @BindView(R.id.view_group_notifications_sounds)
        View notificationsAndSoundsView;
        @BindView(R.id.view_item_shared_media)
        View sharedMediaView;
        @BindView(R.id.view_item_add_participants)
        View addMemberView;
        @BindView(R.id.divider)
        View dividerView;
        @BindView(R.id.text_view_mute)
        TextView muteTextView;

        ConstViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Shared media is hidden yet keeps its click listener, so making it visible again
            // would route taps to onSharedMediaClick.
            notificationsAndSoundsView.setVisibility(View.GONE);
            sharedMediaView.setVisibility(View.GONE);
            sharedMediaView.setOnClickListener(this);

            addMemberView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Clicks are dropped while no listener is set.
            if (listener == null) {
                return;
            }

            switch (v.getId()) {
                case R.id.view_item_shared_media: {
                    listener.onSharedMediaClick();
                    break;
                }

                case R.id.view_item_add_participants: {
                    listener.onAddMemberClick(v);
                    break;
                }
            }
        }

        @Override
        public void bind(int position) {
            // The divider separates the header from the member rows, so it is hidden when the
            // member list is empty.
            if (position == 0) {
                addMemberView.setVisibility(View.VISIBLE);
                dividerView.setVisibility(members.isEmpty() ? View.GONE : View.VISIBLE);
            }
        }
    }

    class UserViewHolder extends BaseUserViewHolder implements View.OnClickListener, View.OnLongClickListener {

        UserViewHolder(View itemView, BaseUserHolderDataSource dataSource) {
            super(itemView, dataSource);

            // The data source returns null for the header or a detached holder, so avatar taps
            // there open no profile.
            avatarView.setOnClickListener(v -> onAvatarClick(v));
        }

        private void onAvatarClick(View v) {
            Member member = dataSource.getMember(getAdapterPosition());
            if (member != null) {
                ProfileActivity.startUserProfile(v.getContext(), member.getUser());
            }
        }

        @Override
        public void bind(int position) {
            super.bind(position);

            itemView.setLongClickable(true);
        }

        @Override
        public boolean onLongClick(View v) {
            // The listener receives the index into members, not the adapter position, so the first
            // member row at adapter position 1 reports 0.
            int position = getMemberPosition();
            // -1 matches RecyclerView.NO_POSITION; returning false leaves the long click
            // unconsumed while the holder is detached.
            if (position == -1) {
                return false;
            }

            if (listener != null) {
                listener.onMemberLongClick(v, position);
            }

            // The long click is consumed even when no listener is set.
            return true;
        }

        int getMemberPosition() {
            final int pos = getAdapterPosition();
            return (pos != RecyclerView.NO_POSITION) ? pos - 1 : RecyclerView.NO_POSITION;
        }
    }
}
