/*
 * Shows contacts in a RecyclerView as two sorted sections: the main users, then, if there are any
 * other users, one separator row followed by those other users. Positions below users.size() map
 * to users, users.size() is the separator, and later positions map to otherUsers at index position
 * - users.size() - 1. getItemViewType picks the row kind, which chooses both the holder built in
 * onCreateViewHolder and the binder run in onBindViewHolder. Both lists are copied and sorted with
 * the same comparator. Row taps go to the registered listener, and avatar taps open the user's
 * profile.
 */
package com.cyroro.im;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.cyroro.im.common.ObjectUtils;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.peer.PhoneBookUser;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.profile.ProfileActivity;
import com.cyroro.im.sdk.dao.util.PeerUtil;
import com.cyroro.im.sdk.dao.util.UserUtil;
import com.cyroro.im.util.ProfileUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Both list fields start as empty lists and are replaced only by sorted copies, so the null checks
 * in getItemCount and updateUser never find null through this class's own setters.
 */
public class ContactListAdapter extends RecyclerView.Adapter<ContactListAdapter.ViewHolder> {
    private static final int QUICK_CONTACT_VIEW = 1;
    private static final int SEPARATOR_VIEW = 2;
    private static final int OTHER_CONTACT_VIEW = 3;
    private Context context;
    private List<User> users = new ArrayList<>();
    private List<User> otherUsers = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    /**
     * Sorts both lists and re-sorts after updateUser, so positions always follow the order set by
     * compareUsers.
     */
    private Comparator<User> userComparator = (user, user2) -> compareUsers(user, user2);

    public ContactListAdapter(Context context) {
        this.context = context;
        // Stable IDs come from getItemId, where the separator and any user without an id both
        // report -1.
        setHasStableIds(true);
    }

    /**
     * For two non-phone-book users: online users come first, then the more recent lastOnline comes
     * first, with null counted as 0, and then names are compared. For example, online A against
     * offline B gives 0 - 1 = -1, so A sorts first. If either user is a PhoneBookUser, phone-book
     * users sort after the others. A phone-book user against an app user gives 1 - 0 = 1. Two
     * phone-book users are ordered by name.
     */
    private static int compareUsers(User user, User user2) {
        int result;
        if (!(user instanceof PhoneBookUser) && !(user2 instanceof PhoneBookUser)) {
            int onlineResult = (user.isOnline() ? 0 : 1) - (user2.isOnline() ? 0 : 1);
            long time1 = (user.lastOnline() != null) ? user.lastOnline().getTime() : 0;
            long time2 = (user2.lastOnline() != null) ? user2.lastOnline().getTime() : 0;
            result = onlineResult;
            if (result == 0) {
                if (time2 < time1) {
                    result = -1;
                } else if (time2 > time1) {
                    result = 1;
                } else {
                    result = 0;
                }

                if (result == 0) {
                    result = user.getName().compareTo(user2.getName());
                }
            }
        } else {
            result = (user2 instanceof PhoneBookUser ? 0 : 1) - (user instanceof PhoneBookUser ? 0 : 1);
            if (result == 0)
                result = user.getName().compareTo(user2.getName());
        }
        return result;
    }

    public void setUsers(List<User> users) {
        // Copying leaves the caller's list unsorted and unchanged by later updateUser calls.
        ArrayList<User> items = new ArrayList<User>(users);
        Collections.sort(items, userComparator);
        this.users = items;
        notifyDataSetChanged();
    }

    public void setOtherUsers(List<User> otherUsers) {
        ArrayList<User> items = new ArrayList<User>(otherUsers);
        Collections.sort(items, userComparator);

        this.otherUsers = items;
        notifyDataSetChanged();
    }

    /**
     * Only the main users list is searched, and the match is by rid. A matching phone-book entry
     * stops the search but is not replaced.
     */
    public void updateUser(User updatedUser) {
        if (users == null || users.isEmpty()) {
            TPLog.debug("ContactListAdapter", "[updateUser] skip (items is null or empty); user: %s", updatedUser);
            return;
        }

        for (User user : users) {
            if (ObjectUtils.objectsEqual(user.getRid(), updatedUser.getRid())) {
                if (!(user instanceof PhoneBookUser)) {
                    // Changing the list inside the for-each is safe only because the break follows
                    // at once. Without it, the iterator would throw
                    // ConcurrentModificationException on its next step.
                    users.remove(user);
                    users.add(updatedUser);
                }
                break;
            }
        }
        // The replacement was appended at the end, so re-sorting moves it back to its ordered
        // place, for example after its online state changed.
        Collections.sort(users, userComparator);
        notifyDataSetChanged();
    }

    /**
     * With 3 users and 2 other users, positions 0 to 2 are users, 3 is the separator, and 4 to 5
     * are other users. Main-list users that are not phone-book entries fall through to 0.
     */
    @Override
    public int getItemViewType(int position) {
        if (position < users.size() && users.get(position) instanceof PhoneBookUser) {
            return QUICK_CONTACT_VIEW;
        } else if (position == users.size()) {
            return SEPARATOR_VIEW;
        } else if (position > users.size() && position < users.size() + otherUsers.size() + 1) {
            return OTHER_CONTACT_VIEW;
        }
        return 0;
    }

    @Override
    public long getItemId(int position) {
        long id = -1L;
        if (position < users.size()) {
            User user = users.get(position);
            id = (user.getId() != null) ? user.getId() : -1;
        } else if (position != users.size()) {
            User user = otherUsers.get(position - users.size() - 1);
            if (user.getId() != null) {
                id = user.getId();
            }
        }
        return id;
    }

    @Override
    public ContactListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder;
        switch (viewType) {
            case QUICK_CONTACT_VIEW:
                holder = new PhoneBookViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.phoneboook_item, parent, false));
                break;
            case SEPARATOR_VIEW:
                holder = new ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.separator_item, parent, false));
                break;
            // Covers both OTHER_CONTACT_VIEW and the 0 type returned for non-phone-book main
            // users, so both use the same contact layout.
            default:
                holder = new TPContactViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.tpcontact_item, parent, false));
                break;
        }
        return holder;
    }

    /**
     * Callers must not pass the separator position, because it maps to index -1 in otherUsers.
     */
    private User getUser(int position) {
        User user;
        if (position < users.size()) {
            user = users.get(position);
        } else {
            user = otherUsers.get(position - users.size() - 1);
        }
        return user;
    }

    @Override
    public void onBindViewHolder(ContactListAdapter.ViewHolder holder, int position) {
        // The holder's own view type is used, so the binder always matches the holder class built
        // for it.
        switch (holder.getItemViewType()) {
            case QUICK_CONTACT_VIEW:
                bindPhoneBookViewHolder(holder, position);
                break;
            case SEPARATOR_VIEW:
                // Do Nothing;
                break;
            case OTHER_CONTACT_VIEW:
                bindContactViewHolder(holder, position);
                break;
            default:
                // Type 0 means a main-list app user, which gets last-seen text instead of a
                // username.
                bindTPContactViewHolder(holder, position);
                break;
        }
    }

    private void bindPhoneBookViewHolder(ViewHolder holder, int position) {
        User user = getUser(position);
        String fullName = PeerUtil.getPeerName(user, getEmptyTitle());
        PhoneBookViewHolder phoneBookViewHolder = (PhoneBookViewHolder) holder;
        phoneBookViewHolder.nameView.setText(fullName);
        // The contact's display name goes in nameView, and the trimmed phone-book name goes in the
        // title line.
        phoneBookViewHolder.titleView.setText(((PhoneBookUser) user).getPhoneBookName().trim());
    }

    private void bindTPContactViewHolder(ViewHolder holder, int position) {
        User user = getUser(position);
        String fullName = PeerUtil.getPeerName(user, getEmptyTitle());
        String lastSeen = UserUtil.getLastSeenText(context, user);

        TPContactViewHolder contactHolder = (TPContactViewHolder) holder;
        contactHolder.nameView.setText(fullName);

        contactHolder.subtitleView.setText(lastSeen);
        // The subtitle is hidden when there is no last-seen text. Because RecyclerView recycles
        // holders per view type, this visibility never carries over to OTHER_CONTACT_VIEW rows.
        contactHolder.subtitleView.setVisibility(TextUtils.isEmpty(lastSeen) ? View.GONE : View.VISIBLE);
        // The placeholder is always built. It is the direct image when there is no photo URI, and
        // the fallback passed to loadAvatar otherwise.
        TextDrawable fallback = ProfileUtil.placeholderForPeer(user);
        if (user.getSmallPhotoUri() != null) {
            ProfileUtil.loadAvatar(context, user.getSmallPhotoUri(), contactHolder.avatarView, fallback);
        } else {
            contactHolder.avatarView.setImageDrawable(fallback);
        }
    }

    /**
     * Other users show their username as the subtitle, and the subtitle's visibility is not
     * changed.
     */
    private void bindContactViewHolder(ViewHolder holder, int position) {
        User user = getUser(position);
        String fullName = PeerUtil.getPeerName(user, getEmptyTitle());
        TPContactViewHolder contactHolder = (TPContactViewHolder) holder;
        contactHolder.nameView.setText(fullName);
        contactHolder.subtitleView.setText(user.getUsername());
        TextDrawable fallback = ProfileUtil.placeholderForPeer(user);
        if (user.getSmallPhotoUri() != null) {
            ProfileUtil.loadAvatar(context, user.getSmallPhotoUri(), contactHolder.avatarView, fallback);
        } else {
            contactHolder.avatarView.setImageDrawable(fallback);
        }
    }

    @Override
    public int getItemCount() {
        int size = 0;
        if (users != null) {
            size = users.size();
        }
        int otherUsersSize = 0;
        if (otherUsers != null) {
            otherUsersSize = otherUsers.size();
        }
        // The separator is counted only when there are other users. For example, 3 + 2 + 1 = 6,
        // while with no other users the count is just 3.
        if (otherUsersSize > 0) {
            size += otherUsersSize + 1;
        }
        return size;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Fallback name used by PeerUtil.getPeerName when a user has no name to show.
     */
    private String getEmptyTitle() {
        return context.getString(R.string.activity_main_nonumber);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, User user);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView nameView;

        public ViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.user_item_name);
            // The click listener is attached only when the layout has a name view, so rows without
            // one never call getUser.
            if (nameView != null) {
                itemView.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                // NO_POSITION is skipped because it can occur while the adapter data is changing
                // before the next layout.
                int pos = getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    final User item = getUser(pos);
                    itemClickListener.onItemClick(pos, item);
                }
            }
        }
    }

    private class PhoneBookViewHolder extends ContactListAdapter.ViewHolder {
        TextView titleView;

        PhoneBookViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.user_item_title);
        }
    }

    class TPContactViewHolder extends ContactListAdapter.ViewHolder {
        ImageView avatarView;
        TextView subtitleView;

        TPContactViewHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.user_item_avatar);
            subtitleView = (TextView) itemView.findViewById(R.id.user_item_subtitle);
            if (avatarView != null) {
                avatarView.setOnClickListener(this::onAvatarClick);
            }
        }

        /**
         * Looks up the user from the current adapter position at click time, so the profile shown
         * matches the row after any re-sort.
         */
        final void onAvatarClick(View v) {
            int pos = getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) {
                final User item = getUser(pos);
                ProfileActivity.startUserProfile(context, item);
            }
        }
    }
}
