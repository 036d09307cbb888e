/*
 * Feeds a RecyclerView for a chat's profile. Adapter position 0 is a fixed header with
 * notification, shared-media and add-member entries plus the mute status, and each later position
 * p shows members[p - 1]. Member lists are copied in and sorted with a comparator built from the
 * current user's rid, and the list is re-sorted whenever the user changes. Header clicks and
 * member long-clicks go to a single Listener, which receives member indices rather than adapter
 * positions. setChat and setMuteState do not notify, so callers must refresh the rows after using
 * them.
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
import com.cyroro.im.model.peer.Chat;
import com.cyroro.im.model.peer.Group;
import com.cyroro.im.model.peer.Role;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.sdk.model.Member;
import com.cyroro.im.util.MemberComparatorFactory;
import com.cyroro.im.util.TimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

class ChatProfileAdapter extends RecyclerView.Adapter<BindableViewHolder> {
    private final static int TYPE_CONST = 1;
    private final static int TYPE_OTHER = 2;

    private final Context context;

    /**
     * The adapter's own copy and never replaced; setMembers clears and refills it, so the caller's
     * list is not shared.
     */
    private final ArrayList<Member> members = new ArrayList<>();
    private boolean muted;
    private Date muteUntil;
    private User user;
    private Chat chat;

    private Listener listener;

    ChatProfileAdapter(Context context, Chat chat) {
        this.context = context;
        this.chat = chat;
    }

    /**
     * Re-sorts the current list for the new user's rid and notifies, so the rows show the new
     * order.
     */
    public void setUser(User user) {
        this.user = user;
        // -1 stands in for the rid when no user is set, so setUser(null) sorts with
        // memberComparator(-1).
        int rid = user == null ? -1 : user.getRid();
        Collections.sort(members, MemberComparatorFactory.memberComparator(rid));
        notifyDataSetChanged();
    }

    public void setChat(Chat chat) {
        this.chat = chat;
    }

    public void setMembers(List<Member> members) {
        this.members.clear();
        if (members != null) {
            this.members.addAll(members);
        }
        // Uses the same rid rule as setUser, so the order matches whichever of the two was called
        // last.
        int rid = user == null ? -1 : user.getRid();
        Collections.sort(this.members, MemberComparatorFactory.memberComparator(rid));

        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; every other position is a member row.
        return (position == 0) ? TYPE_CONST : TYPE_OTHER;
    }

    @Override
    public long getItemId(int position) {
        long id;
        if (position == 0) {
            // Long.MIN_VALUE keeps the header's id apart from member ids, which the mask below
            // limits to 0..4294967295.
            id = Long.MIN_VALUE;
        } else {
            Member member = getMember(position - 1);
            // The rid is masked to its unsigned 32-bit value: rid -1 gives 4294967295 and rid 42
            // gives 42. A member without a user or rid gets NO_ID.
            id = member.getUser() != null && member.getUser().getRid() != null ?
                    member.getUser().getRid() & 0xffffffffL : RecyclerView.NO_ID;
        }
        return id;
    }

    @Override
    public BindableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BindableViewHolder viewHolder;
        if (viewType == TYPE_CONST) {
            View v = LayoutInflater
                    .from(parent.getContext()).inflate(R.layout.const_chat_profile_item, parent, false);
            viewHolder = new ConstViewHolder(v);
        } else {
            View view = LayoutInflater
                    .from(parent.getContext()).inflate(R.layout.user_chat_profile_item, parent, false);
            // The data source gives the holder the chat, the context and the member for an adapter
            // position, mapping position p to members[p - 1].
            viewHolder = new UserViewHolder(view, new BaseUserViewHolder.BaseUserHolderDataSource() {
                @Override
                public Group getGroup() {
                    return chat;
                }

                @Override
                public Context getContext() {
                    return context;
                }

                @Override
                public Member getMember(int position) {
                    // Returns null for the header and for a holder no longer tied to a position,
                    // so callers must check for null.
                    return position == 0 || position == RecyclerView.NO_POSITION ?
                            null : ChatProfileAdapter.this.getMember(position - 1);
                }

                @Override
                public boolean isRestricted(Member member) {
                    // Marks the row whose member is the adapter's current user.
                    return member.getUser().equals(user);
                }
            });
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BindableViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        // The +1 is the header row, so the count is 1 even when there are no members.
        return members.size() + 1;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    Member getMember(int i) {
        return members.get(i);
    }

    /**
     * Only stores the values; the header shows them the next time it is bound.
     */
    void setMuteState(boolean muted, Date muteUntil) {
        this.muted = muted;
        this.muteUntil = muteUntil;
    }

    public interface Listener {
        void onNotificationsClick();

        void onSharedMediaClick();

        void onAddMemberClick(View view);

        void onItemLongClick(View view, int position);
    }

    class UserViewHolder extends BaseUserViewHolder implements View.OnClickListener, View.OnLongClickListener {

        UserViewHolder(View itemView, BaseUserHolderDataSource dataSource) {
            super(itemView, dataSource);
            //noinspection Convert2MethodRef
            avatarView.setOnClickListener((v) -> openProfile(v));
        }

        private void openProfile(View v) {
            Member member = dataSource.getMember(getAdapterPosition());
            if (member != null) {
                ProfileActivity.startUserProfile(v.getContext(), member.getUser());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // The listener receives the member index, which is one less than the adapter position.
            int position = getMemberPosition();
            if (position == RecyclerView.NO_POSITION) {
                return false;
            } else {
                if (listener != null) {
                    listener.onItemLongClick(v, position);
                }
                // Returning true consumes the long-press, so no ordinary click follows it.
                return true;
            }
        }

        /**
         * Converts an adapter position to a member index, for example adapter position 3 to
         * members index 2; NO_POSITION passes through unchanged.
         */
        int getMemberPosition() {
            int adapterPosition = getAdapterPosition();
            return adapterPosition == RecyclerView.NO_POSITION ? RecyclerView.NO_POSITION : adapterPosition - 1;
        }

    }

    class ConstViewHolder extends BindableViewHolder implements View.OnClickListener {
        @BindView(R.id.view_notifications_and_sounds)
        View notificationsAndSoundsView;
        @BindView(R.id.view_shared_media)
        View sharedMediaView;
        @BindView(R.id.view_add_member)
        View addMemberView;

        @BindView(R.id.divider)
        View dividerView;
        @BindView(R.id.tv_mute_status)
        TextView muteTextView;

        ConstViewHolder(View itemView) {
            super(itemView);
            // Binding comes first so that the fields are set before the listeners are attached
            // below.
            ButterKnife.bind(this, itemView);

            notificationsAndSoundsView.setOnClickListener(this);
            sharedMediaView.setOnClickListener(this);
            addMemberView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Clicks are dropped while no listener is set, and ids other than the three below are
            // ignored.
            if (listener != null)
                switch (v.getId()) {
                    case R.id.view_notifications_and_sounds:
                        listener.onNotificationsClick();
                        break;
                    case R.id.view_shared_media:
                        listener.onSharedMediaClick();
                        break;
                    case R.id.view_add_member:
                        listener.onAddMemberClick(v);
                        break;
                }
        }

        @Override
        public void bind(int position) {
            if (position == 0) {
                muteTextView.setText(TimeUtils.formatTimestamp(context, muted, muteUntil));

                // Only creators and admins see the add-member entry.
                boolean isAdmin = chat.getRole() == Role.CREATOR || chat.getRole() == Role.ADMIN;
                addMemberView.setVisibility(isAdmin ? View.VISIBLE : View.GONE);

                // The divider under the header shows only when at least one member row follows.
                dividerView.setVisibility(members.isEmpty() ? View.GONE : View.VISIBLE);
            }
        }
    }
}
