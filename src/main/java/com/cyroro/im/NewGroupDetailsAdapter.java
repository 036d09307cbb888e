/*
 * Shows a list of users as rows with a name, a last-seen subtitle and an avatar, and opens a
 * user's profile when that avatar is tapped. setUsers replaces the adapter's own copy of the list
 * and redraws; binding reads that copy by row position, and the holder's click handler reads the
 * same copy through the holder's current adapter position.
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
import com.cyroro.im.model.peer.User;
import com.cyroro.im.profile.ProfileActivity;
import com.cyroro.im.sdk.dao.util.UserUtil;
import com.cyroro.im.util.ProfileUtil;

import java.util.ArrayList;
import java.util.List;

public class NewGroupDetailsAdapter extends RecyclerView.Adapter {

    private Context context;

    /**
     * Owned by the adapter: setUsers copies into it, so later changes to the caller's list don't
     * reach the rows until setUsers is called again.
     */
    private ArrayList<User> users = new ArrayList<>();

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a ContactViewHolder.
        bindContactViewHolder((ContactViewHolder) holder, position);
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createContactViewHolder(parent, viewType);
    }

    public NewGroupDetailsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clears before adding, so each call replaces the rows instead of appending; an empty list
     * leaves zero rows. notifyDataSetChanged redraws every row because no finer change information
     * is computed.
     */
    public void setUsers(List<User> users) {
        this.users.clear();
        this.users.addAll(users);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // every row is a contact
        return 3;
    }

    public ContactViewHolder createContactViewHolder(ViewGroup parent, int viewType) {
        View cardView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.new_chat_slave_item, parent, false);

        return new ContactViewHolder(cardView);
    }

    public void bindContactViewHolder(ContactViewHolder holder, int position) {
        User user = users.get(position);

        String subtitle = UserUtil.getLastSeenText(context, user);

        holder.nameView.setText(user.getName());
        holder.subtitleView.setText(subtitle);
        // TextUtils.isEmpty is true for null as well as "", and GONE (rather than INVISIBLE) makes
        // the missing subtitle take no space.
        holder.subtitleView.setVisibility(TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE);

        // Built first so the same drawable is handed to loadAvatar and is also shown directly when
        // the user has no small photo URI.
        TextDrawable placeholder = ProfileUtil.placeholderForPeer(user);
        if (user.getSmallPhotoUri() != null) {
            ProfileUtil.loadAvatar(context, user.getSmallPhotoUri(), holder.avatar, placeholder);
        } else {
            holder.avatar.setImageDrawable(placeholder);
        }

    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView avatar;
        public TextView nameView;
        public TextView subtitleView;

        public ContactViewHolder(View rootView) {
            super(rootView);

            this.rootView = rootView;
            this.avatar = (ImageView) rootView.findViewById(R.id.avatarContainer);
            // Set once when the holder is created, not on each bind, so the user is looked up at
            // click time from the holder's current position.
            this.avatar.setOnClickListener(view -> openProfile(view));
            this.nameView = (TextView) rootView.findViewById(R.id.label);
            this.subtitleView = (TextView) rootView.findViewById(R.id.subtitle);
        }

        final void openProfile(View v) {
            int position = getAdapterPosition();
            // NO_POSITION (-1) is reported while the holder's item is removed or the layout is
            // pending; returning early keeps users.get from being called with -1.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            User user = users.get(position);
            ProfileActivity.startUserProfile(context, user);
        }
    }
}
