/*
 * Feeds a RecyclerView with the blocked users, sorted by name and phone, followed by one header
 * row placed after them at position users.size(). The activity changes the contents through
 * setUsers, addUser and removeUser. Taps on a user row go to the Listener as profile requests.
 * Long presses open a confirmation dialog whose OK button sends an unblock request to the
 * Listener. The adapter tracks at most one open dialog, which dismissDialog closes.
 */
package com.cyroro.im.settings.blocked;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.sdk.dao.util.PeerUtil;
import com.cyroro.im.sdk.dao.util.UserUtil;
import com.cyroro.im.util.ProfileUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ly.img.android.R;

public class SettingsBlockedUsersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Implemented by the hosting screen; the adapter never changes its own list in response to
     * these calls.
     */
    public interface Listener {
        void onProfileRequested(User user);
        void onUnblockRequested(User user);
    }

    private static final String TAG = "SettingsBlockedUsersAdapter";

    private final Context context;
    /**
     * Also changed in place by setUsers and addUser, so any list handed to the three-argument
     * constructor must be mutable.
     */
    private final List<User> users;
    private final Listener listener;
    /**
     * Holds one title; its size of 1 is the header row count added in getItemCount.
     */
    private final List<String> headerTitles;

    private AlertDialog dialog;

    public SettingsBlockedUsersAdapter(Context context, Listener listener) {
        this(context, new ArrayList<>(), listener);
    }

    public SettingsBlockedUsersAdapter(Context context, List<User> initialList, Listener listener) {
        this.context = context;
        this.users = initialList;
        this.listener = listener;
        this.headerTitles = Arrays.asList(context.getString(R.string.settings_blocked_users));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        switch (viewType) {
            // View type 1 comes from getItemViewType for the header position; all other positions
            // get a user row.
            case 1:
                View blUserItemHeaderView = LayoutInflater
                        .from(context)
                        .inflate(R.layout.list_header, parent, false);
                viewHolder = new BlockedUsersHeader(blUserItemHeaderView);
                break;
            default:
                View blUserItemView = LayoutInflater
                        .from(context)
                        .inflate(R.layout.settings_blocked_user_view_holder, parent, false);
                viewHolder = new BlockedUsersItem(blUserItemView);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof BlockedUsersItem) {
            BlockedUsersItem item = (BlockedUsersItem) viewHolder;
            // User rows occupy positions 0..users.size()−1, so the adapter position indexes users
            // directly.
            User user = getUser(position);
            // Listeners are reset on each bind, so a recycled row always acts on the user it
            // currently shows.
            item.itemView.setOnClickListener(view -> onItemClick(user, view));
            item.itemView.setOnLongClickListener(view -> onItemLongClick(user, view));

            String name = String.format("%s %s",
                    user.getFirstName(), user.getLastName());
            item.nameView.setText(name);

            String phone = UserUtil.getLastSeenText(context, user);
            item.phoneView.setText(phone);

            item.avatar.setImageResource(R.drawable.avatar_background_no_border);
            TextDrawable placeholder = ProfileUtil.placeholderForPeer(user);

            String avatarUrl = PeerUtil.getPeerSmallPhotoUri(user);
            // Clears any avatar from the row's previous user before loading, so a recycled row
            // does not flash an old image.
            ProfileUtil.clearAvatar(context, item.avatar);
            // Without a small photo URI the name-based placeholder is shown directly; with one it
            // stays in view while the image loads.
            if (avatarUrl != null) {
                ProfileUtil.loadAvatar(context, avatarUrl, item.avatar, placeholder);
            } else {
                item.avatar.setImageDrawable(placeholder);
            }
        } else if (viewHolder instanceof BlockedUsersHeader) {
            BlockedUsersHeader headerItem = (BlockedUsersHeader) viewHolder;
            headerItem.title.setText(headerTitles.get(0));
        }
    }

    private void onItemClick(User user, @SuppressWarnings("UnusedParameters") View view) {
        listener.onProfileRequested(user);
    }

    /**
     * Always returns true because showUnblockDialog does, so the long press is consumed and no tap
     * follows.
     */
    boolean onItemLongClick(User user, @SuppressWarnings("UnusedParameters") View view) {
        return showUnblockDialog(user);
    }

    @Override
    public int getItemViewType(int position) {
        // Both branches give users.size(), so the header is always last. Example: with 3 users,
        // positions 0–2 are rows and position 3 is the header; with none, the header sits at 0.
        int headerPosition = users.size() == 0 ? 0 : users.size();
        return position == headerPosition ?
                1 : 0;
    }

    @Override
    public int getItemCount() {
        return headerTitles.size() + users.size();
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
            TPLog.debug(TAG, "Dismiss dialog");
        }
    }

    /**
     * Replaces the contents of the existing list in place, sorts them and redraws everything.
     */
    public void setUsers(List<User> blockedList) {
        users.clear();
        users.addAll(blockedList);
        sortUsers();
        notifyDataSetChanged();
        TPLog.debug(TAG, "[updateBlockedUsers] done");
    }

    public void addUser(User user) {
        // Duplicates are detected with User.equals and ignored; a new user is inserted by
        // re-sorting the whole list and redrawing it.
        if (users.contains(user)) {
            TPLog.debug(TAG, "[addBlockedUser] This contact already included in list");
        } else {
            users.add(user);
            sortUsers();
            notifyDataSetChanged();
        }
    }

    private void sortUsers() {
        Collections.sort(users, SettingsBlockedUsersAdapter::compareUsers);
    }

    private static int compareUsers(User user1, User user2) {
        // Sort key is "first last phone" with case-sensitive String order, so "Ann Lee 1" comes
        // before "Bob Ray 2", and every uppercase letter before any lowercase one.
        String name1 = String.format("%s %s %s",
                user1.getFirstName(), user1.getLastName(), user1.getPhone());
        String name2 = String.format("%s %s %s",
                user2.getFirstName(), user2.getLastName(), user2.getPhone());
        return name1.compareTo(name2);
    }

    /**
     * Matches on peer rid rather than equals and removes only the first match. Since users come
     * before the header, list index i is also the adapter position passed to notifyItemRemoved.
     */
    public void removeUser(User user) {
        for (int i = 0; i < users.size(); i++) {
            if (users.get(i).getPeerRid().equals(user.getPeerRid())) {
                users.remove(i);
                notifyItemRemoved(i);
                TPLog.debug(TAG, "[removeBlockedUser] update user %s, position %s", user.getRid(),
                        i + headerTitles.size());
                break;
            }
        }
    }

    public boolean isEmpty() {
        return users.size() == 0;
    }

    private boolean showUnblockDialog(final User user) {
        String name = String.format("%s %s", user.getFirstName(), user.getLastName());
        // Closes any earlier confirmation first so only one dialog is open and tracked at a time.
        dismissDialog();
        dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.app_name)
                .setMessage(context.getString(R.string.settings_blocked_unblock_confirm, name))
                .setPositiveButton(android.R.string.ok, (dialogInterface, i) -> onUnblockConfirmed(user, dialogInterface, i))
                .setNegativeButton(android.R.string.no, null)
                .show();
        return true;
    }

    /**
     * The OK button runs this; the user stays in the list until removeUser is called.
     */
    void onUnblockConfirmed(User user, @SuppressWarnings("UnusedParameters") DialogInterface dialogInterface, @SuppressWarnings("UnusedParameters") int i) {
        listener.onUnblockRequested(user);
    }

    private User getUser(int position) {
        return users.get(position);
    }

    private class BlockedUsersHeader extends RecyclerView.ViewHolder {
        TextView title;

        public BlockedUsersHeader(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.header_title);
        }
    }

    private class BlockedUsersItem extends RecyclerView.ViewHolder {
        ImageView avatar;

        TextView nameView;

        TextView phoneView;

        public BlockedUsersItem(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.avatar);
            nameView = (TextView) itemView.findViewById(R.id.name);
            phoneView = (TextView) itemView.findViewById(R.id.phone);
        }
    }
}
