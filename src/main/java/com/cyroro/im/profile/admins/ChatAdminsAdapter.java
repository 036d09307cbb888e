/*
 * Builds the rows of the chat admins list: a democracy switch at position 0, an explanation text
 * at position 1, one row per member with an admin checkbox, and a footer last. The owner pushes
 * state in through setMembers, setUser and setDemocracy, none of which notify, and then refreshes
 * the list. The adapter keeps the members sorted by a comparator that depends on the current user.
 * Clicks on the switch and on member rows become Listener calls, while a click on an avatar opens
 * that user's profile.
 */
package com.cyroro.im.profile.admins;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amulyakhare.textdrawable.TextDrawable;
import com.cyroro.im.model.peer.Role;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.profile.ProfileActivity;
import com.cyroro.im.sdk.dao.util.UserUtil;
import com.cyroro.im.sdk.model.Member;
import com.cyroro.im.util.MemberComparatorFactory;
import com.cyroro.im.util.ProfileUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;

import ly.img.android.R;

public class ChatAdminsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are the ids of the two header rows, and the footer uses ID_USER_DEMOCRACY + 2. All
     * three are far below zero, so they cannot meet a member id, which getItemId keeps in
     * 0..4294967295.
     */
    private static final long ID_USER_DEMOCRACY = Long.MIN_VALUE;
    private static final long ID_USER_INFO = Long.MIN_VALUE + 1;

    /**
     * Row layout: position 0 is DEMOCRACY, position 1 is INFO, then one ITEM per member, then a
     * single FOOTER.
     */
    private static final int VIEW_TYPE_DEMOCRACY = 1;
    private static final int VIEW_TYPE_INFO = 2;
    private static final int VIEW_TYPE_ITEM = 3;
    private static final int VIEW_TYPE_FOOTER = 4;

    private Listener listener;

    private final Context context;

    /**
     * The adapter owns this list: setMembers copies into it, and both setMembers and setUser
     * re-sort it.
     */
    private ArrayList<Member> members = new ArrayList<>();
    private User user;
    /**
     * This flag drives the switch, the info text, and whether member checkboxes and rows accept
     * input.
     */
    private boolean democracyEnabled;

    ChatAdminsAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is re-sorted because the comparator depends on the user id, and -1 is passed when
     * user is null; callers must notify afterwards.
     */
    public void setUser(User user) {
        this.user = user;

        int userId = (user != null) ? user.getRid().intValue() : -1;
        Comparator<Member> comparator = MemberComparatorFactory.memberComparator(userId);
        Collections.sort(members, comparator);
    }

    /**
     * The contents are replaced rather than the list itself, then sorted for the current user, so
     * calling setUser before or after this gives the same order.
     */
    public void setMembers(Collection<Member> members) {
        this.members.clear();
        this.members.addAll(members);

        int userId = (user != null) ? user.getRid().intValue() : -1;
        Comparator<Member> comparator = MemberComparatorFactory.memberComparator(userId);
        Collections.sort(this.members, comparator);
    }

    @Override
    public int getItemCount() {
        // Two header rows plus one footer: with 3 members there are 6 rows, positions 2 to 4 hold
        // members and position 5 is the footer.
        return members.size() + 2 + 1;
    }

    private int toMemberIndex(int position) {
        // Skips the two header rows, so position 2 maps to index 0.
        return position - 1 - 1;
    }

    public Member getMember(int position) {
        int memberIndex = toMemberIndex(position);

        // Header positions give negative indices and the footer gives members.size(), so both fall
        // outside the range, as does RecyclerView.NO_POSITION (-1).
        if (memberIndex >= 0 && memberIndex < members.size()) {
            return members.get(memberIndex);
        } else {
            return null; // democracy, info and footer
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_TYPE_DEMOCRACY;
        } else if (position == 1) {
            return VIEW_TYPE_INFO;
        } else if (getItemCount() - 1 == position) {
            return VIEW_TYPE_FOOTER;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }

    @Override
    public long getItemId(int position) {
        if (position == 0) {
            return ID_USER_DEMOCRACY;
        } else if (position == 1) {
            return ID_USER_INFO;
        } else if (getItemCount() - 1 == position) {
            return ID_USER_DEMOCRACY + 2;
        } else {
            Member member = getMember(position);

            if (member == null || member.getUser() == null || member.getUser().getRid() == null) {
                return -1;
            }

            // The rid is masked to its low 32 bits, so a rid of -5 gives 4294967291 and every
            // member id is non-negative except -1. With the stable ids the activity turns on, this
            // keeps each row tied to its user across refreshes.
            return ((long) member.getUser().getRid()) & 0xFFFFFFFFL;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_DEMOCRACY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(com.cyroro.im.R.layout.list_item_democracy, parent, false);
            return new DemocracyViewHolder(view);
        } else if (viewType == VIEW_TYPE_INFO) {
            View view = LayoutInflater.from(parent.getContext()).inflate(com.cyroro.im.R.layout.list_item_info, parent, false);
            return new InfoViewHolder(view);
        } else if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(com.cyroro.im.R.layout.list_item_chat_admin, parent, false);
            return new ItemViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(com.cyroro.im.R.layout.chat_admins_activity_footer, parent, false);
            return new FooterViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);

        if (viewType == VIEW_TYPE_DEMOCRACY) {
            DemocracyViewHolder democracyViewHolder = (DemocracyViewHolder) holder;

            // The switch changes here only after setDemocracy is called and the adapter is
            // notified.
            democracyViewHolder.switchView.setChecked(democracyEnabled);
        } else if (viewType == VIEW_TYPE_INFO) {
            InfoViewHolder infoViewHolder = (InfoViewHolder) holder;

            int stringResId = democracyEnabled
                              ? com.cyroro.im.R.string.chat_admins_democracy_desc_enabled
                              : com.cyroro.im.R.string.chat_admins_democracy_desc_disabled;
            infoViewHolder.infoView.setText(stringResId);
        } else if (viewType == VIEW_TYPE_ITEM) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // An ITEM position always maps inside members, so member is non-null here.
            Member member = getMember(position);
            User user = member.getUser();

            // isMe only limits the avatar click; the row's click handler blocks the current user
            // separately.
            boolean isMe = user.equals(this.user);
            boolean isAdmin = member.getRole() == Role.ADMIN;
            boolean isCreator = member.getRole() == Role.CREATOR;

            itemViewHolder.nameView.setText(user.getName());
            itemViewHolder.statusView.setText(UserUtil.getLastSeenText(context, user));

            // avatar
            TextDrawable placeholder = ProfileUtil.placeholderForPeer(user);

            if (user.getSmallPhotoUri() != null) {
                ProfileUtil.loadAvatar(context, user.getSmallPhotoUri(), itemViewHolder.avatarView, placeholder);
            } else {
                itemViewHolder.avatarView.setImageDrawable(placeholder);
            }

            // disable click on avatar if it is current user
            itemViewHolder.avatarView.setClickable(!isMe);

            // disable checkbox if member is a creator or democracy is on
            itemViewHolder.checkBox.setEnabled(!isCreator && !democracyEnabled);
            // A creator's box shows as checked even though its role is not ADMIN.
            itemViewHolder.checkBox.setChecked(isAdmin || isCreator);

            // the creator's row and all rows in democracy mode are not clickable
            itemViewHolder.itemView.setClickable(!isCreator && !democracyEnabled);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setDemocracy(boolean democracyEnabled) {
        this.democracyEnabled = democracyEnabled;
    }

    /**
     * ChatAdminsActivity implements this; each boolean carries the control's state after it
     * toggles.
     */
    public interface Listener {
        void onDemocracyChanged(boolean checked);

        void onMemberRoleChanged(Member member, boolean checked);
    }

    /**
     * View with switcher for democracy mode.
     */
    class DemocracyViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        @BindView(com.cyroro.im.R.id.switchbutton)
        SwitchCompat switchView;

        DemocracyViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The switch flips first and its new state is reported. democracyEnabled itself does
            // not change here, so the rows keep the old mode until setDemocracy is called and the
            // adapter is notified.
            switchView.toggle();

            if (listener != null) {
                listener.onDemocracyChanged(switchView.isChecked());
            }
        }
    }

    /**
     * View with explanation about democracy.
     */
    class InfoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.info)
        TextView infoView;

        InfoViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * A small view for group list ending.
     */
    private class FooterViewHolder extends RecyclerView.ViewHolder {

        FooterViewHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * Row of a member with a checkbox for the admin role.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        @BindView(R.id.checkbox)
        CheckBox checkBox;
        @BindView(com.cyroro.im.R.id.textview_name)
        TextView nameView;
        @BindView(com.cyroro.im.R.id.imageview_avatar)
        ImageView avatarView;
        @BindView(com.cyroro.im.R.id.status)
        TextView statusView;

        ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The avatar and the row have separate handlers: the avatar opens the profile, and the
            // row toggles the admin role.
            avatarView.setOnClickListener(this::onAvatarClicked);
            itemView.setOnClickListener(this);
        }

        final void onAvatarClicked(View v) {
            // getAdapterPosition can return NO_POSITION while the layout changes; getMember then
            // returns null and the click is ignored.
            int position = getAdapterPosition();
            Member member = getMember(position);

            if (member != null) {
                ProfileActivity.startUserProfile(context, member.getUser());
            }
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            Member member = getMember(position);

            if (member != null) {
                boolean userIsMe = member.getUser().equals(user);
                boolean userIsCreator = member.getRole() == Role.CREATOR;
                // These are the same conditions as in onBindViewHolder plus a check for the
                // current user, so nobody can change their own role here.
                if (!userIsMe && !userIsCreator && !democracyEnabled) {
                    checkBox.toggle();

                    if (listener != null) {
                        // Reports the box's state after the toggle, and the activity turns true
                        // into ADMIN and false into REGULAR.
                        listener.onMemberRoleChanged(member, checkBox.isChecked());
                    }
                }
            }
        }
    }

}
