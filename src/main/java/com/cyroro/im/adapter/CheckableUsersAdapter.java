/*
 * Shows a checkable list of users in a RecyclerView and tracks which users are ticked. The list
 * shown is either the full member list or a search result list, chosen by searchActive. Callers
 * feed data through the setters, and most of them re-sort with compareUsers and request a redraw.
 * Rows for the creator and the own user show a role label instead of a checkbox, and tapping them
 * changes nothing. Tapping any other row flips its checkbox and, when a listener is set, updates
 * selectedUsers and reports the change. The @State fields are saved and restored through the
 * adapter's Icepick companion.
 */
package com.cyroro.im.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amulyakhare.textdrawable.TextDrawable;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.profile.ProfileActivity;
import com.cyroro.im.sdk.dao.util.UserUtil;
import com.cyroro.im.util.ProfileUtil;

import icepick.State;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ly.img.android.R;

public class CheckableUsersAdapter extends RecyclerView.Adapter {

    private final Context context;

    /**
     * getDisplayedUsers picks users or searchUsers by searchActive, and every adapter position
     * indexes into that chosen list.
     */
    @State ArrayList<User> users = new ArrayList<>();
    @State ArrayList<User> searchUsers = new ArrayList<>();

    /**
     * Rows whose rid equals this value sort first and get a role label with no checkbox.
     */
    @State int creatorUserRid;
    @State boolean searchActive;

    @State User userSelf;

    /**
     * Membership is tested with contains and with a HashSet copy, so it depends on User equality.
     */
    @State ArrayList<User> selectedUsers = new ArrayList<>();

    private OnSelectionChangeListener selectionListener;

    public CheckableUsersAdapter(Context context) {
        this.context = context;
    }

    public void setUserSelf(User userSelf) {
        this.userSelf = userSelf;
        // The own user has a place in the sort order, so the member list is re-sorted whenever it
        // changes.
        sortUsers(users);
        notifyDataSetChanged();
    }

    public void setUsers(Collection<User> users, int creatorUserRid) {
        this.users.clear();
        // The list keeps the caller's order here; refreshUsers, setUserSelf or setSelectedUsers
        // sort it later.
        this.users.addAll(users);
        this.creatorUserRid = creatorUserRid;
        notifyDataSetChanged();
    }

    public void setSearchActive(boolean searchActive) {
        this.searchActive = searchActive;
        // Re-sorts only the list that is about to be shown; no notify call is made here.
        sortUsers(searchActive ? searchUsers : users);
    }

    public void setSearchUsers(Collection<User> users) {
        searchUsers.clear();
        searchUsers.addAll(users);
        sortUsers(searchUsers);
        notifyDataSetChanged();
    }

    public void clearSearchUsers() {
        searchUsers.clear();
        notifyDataSetChanged();
    }

    public void setSelectedUsers(Collection<User> users) {
        selectedUsers.clear();
        selectedUsers.addAll(users);
        // Selected users sort ahead of unselected ones, so the member list is re-sorted with the
        // new selection.
        sortUsers(this.users);
        notifyDataSetChanged();
    }

    public List<User> getSelectedUsers() {
        // Callers get a read-only view, and it still reflects later changes to selectedUsers.
        return Collections.unmodifiableList(selectedUsers);
    }

    public Set<User> getUserSet() {
        // An empty member list returns the shared empty set; otherwise the result is a read-only
        // copy, so later list changes do not show up in it.
        return users.size() == 0
                ? Collections.emptySet()
                : Collections.unmodifiableSet(new HashSet<>(users));
    }

    public int getCreatorUserRid() {
        return creatorUserRid;
    }

    private List<User> getDisplayedUsers() {
        return searchActive
                ? searchUsers
                : users;
    }

    @Override
    public int getItemViewType(int position) {
        return 3;
    }

    public MemberViewHolder createMemberViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(2130968685, parent, false);
        return new MemberViewHolder(view);
    }

    public void deselectUser(User user) {
        // The row is looked up in whichever list is shown now, and only that one row is redrawn.
        if (selectedUsers.contains(user)) {
            selectedUsers.remove(user);
            notifyItemChanged(getDisplayedUsers().indexOf(user));
        }
    }

    public void bindMemberViewHolder(MemberViewHolder holder, int position) {
        User u = getDisplayedUsers().get(position);

        holder.nameView.setText(u.getName());

        // Search results show the formatted username under the name, while the member list shows
        // last-seen text. Either way the line is hidden when its text is empty.
        if (searchActive) {
            String status = UserUtil.formatUsername(u);
            holder.statusView.setText(status);
            holder.statusView.setVisibility(TextUtils.isEmpty(status) ? View.GONE : View.VISIBLE);
        } else {
            String status = UserUtil.getLastSeenText(context, u);
            holder.statusView.setText(status);
            holder.statusView.setVisibility(TextUtils.isEmpty(status) ? View.GONE : View.VISIBLE);
        }

        TextDrawable drawable = ProfileUtil.placeholderForPeer(u);

        // With no small photo the placeholder drawable is set directly; otherwise it is passed
        // along to loadAvatar.
        if (u.getSmallPhotoUri() != null) {
            ProfileUtil.loadAvatar(context, u.getSmallPhotoUri(), holder.avatarView, drawable);
        } else {
            holder.avatarView.setImageDrawable(drawable);
        }

        boolean isSelf = u.equals(userSelf);
        // Both the own user and the creator count as admin here, and their rows get the role label
        // instead of a checkbox.
        boolean isAdmin = isSelf || u.getRid() == creatorUserRid;

        holder.checkBox.setVisibility(isAdmin
                ? View.GONE
                : View.VISIBLE);
        holder.adminView.setVisibility(isAdmin
                ? View.VISIBLE
                : View.GONE);

        // Picks the label for one of three cases: own user who is also creator, own user only, or
        // creator. A value of 0 means no label and clears the text.
        int adminTextId = 0;
        if (isAdmin) {
            if (isSelf) {
                adminTextId = u.getRid() == creatorUserRid
                        ? 2131362114
                        : 2131361986;
            } else {
                adminTextId = 2131362113;
            }
        }

        if (adminTextId != 0) {
            holder.adminView.setText(adminTextId);
        } else {
            holder.adminView.setText(null);
        }

        // Admin rows are never shown checked, even when they are in selectedUsers.
        boolean selected = selectedUsers.contains(u) && !isAdmin;

        holder.checkBox.setChecked(selected);
        // Taps on an admin row are ignored, and taps on the own row's avatar are ignored too.
        holder.itemView.setClickable(!isAdmin);
        holder.avatarView.setClickable(!isSelf);
    }

    @Override
    public int getItemCount() {
        return getDisplayedUsers().size();
    }

    @Override
    public long getItemId(int position) {
        // The rid is masked to its low 32 bits as an unsigned value, so a rid of -1 gives
        // 4294967295, not the -1 returned for a row without a rid.
        final User user = getDisplayedUsers().get(position);
        return user != null && user.getRid() != null
                ? 0xFFFF_FFFFL & user.getRid()
                : -1;
    }

    public void setOnSelectionChangeListener(OnSelectionChangeListener listener) {
        this.selectionListener = listener;
    }

    public void refreshUsers() {
        // Re-sorts the member list with the current own user and selection, then redraws every
        // row.
        sortUsers(users);
        notifyDataSetChanged();
    }

    public boolean isSearchActive() {
        return searchActive;
    }

    private void sortUsers(final List<User> users) {
        // With no known own rid, -1 is used, so no user matches as the own user unless its rid is
        // -1.
        final int selfRid = userSelf == null || userSelf.getRid() == null
                ? -1
                : userSelf.getRid();
        // A HashSet copy of the selection makes each lookup during the sort constant time.
        final Set<User> selected = new HashSet<>(selectedUsers);

        Collections.sort(users, (l, r) -> compareUsers(selfRid, selected, l, r));
    }

    // Creator first, then self, then selected users, then by name.
    final int compareUsers(int selfRid, Set<User> selected, User l, User r) {
        // Each step maps a match to 0 and a miss to 1 and subtracts, so a match sorts first. If l
        // is the creator and r is not, 0 - 1 = -1 puts l ahead; two matches or two misses give 0
        // and fall through to the next rule.
        final int left = l.getRid();
        final int right = r.getRid();

        int creatorCompare = (left == creatorUserRid ? 0 : 1) - (right == creatorUserRid ? 0 : 1);
        if (creatorCompare != 0) {
            return creatorCompare;
        }

        int selfCompare = (left == selfRid ? 0 : 1) - (right == selfRid ? 0 : 1);
        if (selfCompare != 0) {
            return selfCompare;
        }

        int selectCompare = (!selected.contains(l) ? 1 : 0) - (!selected.contains(r) ? 1 : 0);
        if (selectCompare != 0) {
            return selectCompare;
        }

        // Names compare with String.compareTo, which is case-sensitive, so "Zoe" sorts before
        // "adam".
        return l.getName().compareTo(r.getName());
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every row is a member row, so the holder is always a MemberViewHolder.
        bindMemberViewHolder((MemberViewHolder) holder, position);
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMemberViewHolder(parent, viewType);
    }

    class MemberViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.avatar)
        ImageView avatarView;

        @BindView(R.id.name)
        TextView nameView;

        @BindView(R.id.status)
        TextView statusView;

        @BindView(R.id.role)
        TextView adminView;

        @BindView(R.id.checkbox)
        CheckBox checkBox;

        MemberViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields; the listener setup below needs avatarView to be set
            // already.
            ButterKnife.bind(this, itemView);
            avatarView.setOnClickListener(this::onAvatarClick);
            itemView.setOnClickListener(this);
        }

        final void onAvatarClick(View view) {
            // A row that is being removed has no adapter position, so the tap is ignored.
            final int pos = getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            final User u = getDisplayedUsers().get(pos);
            ProfileActivity.startUserProfile(context, u);
        }

        @Override public void onClick(View v) {
            final int pos = getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) {
                final User u = getDisplayedUsers().get(pos);
                int selfUserRid = userSelf == null || userSelf.getRid() == null
                        ? -1
                        : userSelf.getRid();
                // Rows for the own user and the creator cannot be toggled, which matches their
                // hidden checkbox.
                if (u.getRid() == selfUserRid || u.getRid() == creatorUserRid) {
                    return;
                }
                checkBox.toggle();
                // The checkbox flips even with no listener, but selectedUsers changes only when a
                // listener is set.
                if (selectionListener != null) {
                    if (checkBox.isChecked()) {
                        selectedUsers.add(u);
                    } else {
                        selectedUsers.remove(u);
                    }
                    selectionListener.onSelectionChanged(u, checkBox.isChecked());
                }
            }
        }

    }

    /**
     * Called after a tap changes a row's checkbox, with that user and its new checked state.
     */
    public interface OnSelectionChangeListener {

        void onSelectionChanged(User user, boolean selected);
    }

}
