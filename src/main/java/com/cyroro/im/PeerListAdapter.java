/*
 * Shows a mixed list of users, chats and channels in a RecyclerView, with stable ids taken from
 * each peer's id. The peer's class picks the view type: users get a row with a last-seen subtitle,
 * while chats and channels share a group row marked by a small icon. Row clicks go through the
 * holders to the optional OnItemClickListener with the clicked position and peer.
 */
package com.cyroro.im;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amulyakhare.textdrawable.TextDrawable;
import com.cyroro.im.model.peer.Channel;
import com.cyroro.im.model.peer.Chat;
import com.cyroro.im.model.peer.Group;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.peer.SinglePeer;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.sdk.dao.util.PeerUtil;
import com.cyroro.im.sdk.dao.util.UserUtil;
import com.cyroro.im.util.ProfileUtil;

import java.util.ArrayList;
import java.util.List;

class PeerListAdapter extends RecyclerView.Adapter<PeerListAdapter.ViewHolder> {

    private final Context context;

    private final List<SinglePeer> peers = new ArrayList<>();

    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, SinglePeer peer);
    }

    public PeerListAdapter(Context context) {
        this.context = context;
        // Stable ids let RecyclerView keep rows matched to peers across changes, using getItemId
        // below.
        setHasStableIds(true);
    }

    /**
     * Copies into the adapter's own list without notifying observers, so callers must call
     * notifyDataSetChanged after it.
     */
    public void setPeers(List<SinglePeer> peers) {
        this.peers.clear();
        this.peers.addAll(peers);
    }

    @Override
    public int getItemViewType(int position) {
        // Checked in order, so the first matching type wins: User gives 1, Chat 2, Channel 3, and
        // anything else 0.
        Peer peer = peers.get(position);
        if (peer instanceof User) {
            return 1;
        } else if (peer instanceof Chat) {
            return 2;
        } else if (peer instanceof Channel) {
            return 3;
        } else {
            return 0;
        }
    }

    @Override
    public long getItemId(int position) {
        SinglePeer peer = peers.get(position);
        // A peer without an id gets -1, so several such peers share that id.
        return peer.getId() != null ? peer.getId().longValue() : -1L;
    }

    @Override
    public PeerListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PeerListAdapter.ViewHolder holder = null;

        // Type 1 gets row_user; types 2 and 3 share row_group, and no holder is made for any other
        // type.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_user, parent, false);
            holder = new UserViewHolder(view);
        } else if (viewType == 2 || viewType == 3) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_group, parent, false);
            holder = new GroupViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(PeerListAdapter.ViewHolder holder, int position) {
        if (holder.getItemViewType() == 1) {
            User user = (User) peers.get(position);
            // Falls back to the user_fallback_name string when PeerUtil finds no name.
            String displayName = PeerUtil.getPeerName(user, context.getString(R.string.user_fallback_name));

            UserViewHolder userViewHolder = (UserViewHolder) holder;
            userViewHolder.nameView.setText(displayName);
            userViewHolder.statusView.setText(UserUtil.getLastSeenText(context, user));

            TextDrawable drawableAvatar = ProfileUtil.placeholderForPeer(user);

            // With a photo URI, the placeholder is passed to loadAvatar; without one, it is shown
            // directly.
            if (user.getSmallPhotoUri() != null) {
                ProfileUtil.loadAvatar(context, user.getSmallPhotoUri(), userViewHolder.avatarView, drawableAvatar);
            } else {
                userViewHolder.avatarView.setImageDrawable(drawableAvatar);
            }
        } else if (holder.getItemViewType() == 2 || holder.getItemViewType() == 3) {
            // Types 2 and 3 are cast to Group, and the leading icon marks Channel rows apart from
            // other groups.
            Group group = (Group) peers.get(position);
            holder.nameView.setText(group.getTitle());
            holder.nameView.setCompoundDrawablesWithIntrinsicBounds(group instanceof Channel ? R.drawable.channel_small : R.drawable.ic_group_small, 0, 0, 0);
            TextDrawable drawableAvatar =  ProfileUtil.placeholderForPeer(group);

            if (group.getSmallPhotoUri() != null) {
                ProfileUtil.loadAvatar(context, group.getSmallPhotoUri(), holder.avatarView, drawableAvatar);
            } else {
                holder.avatarView.setImageDrawable(drawableAvatar);
            }
        }
    }

    @Override
    public int getItemCount() {
        return peers.size();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Returns the live internal list, so changes to it alter the adapter's contents directly.
     */
    public List<SinglePeer> getPeers() {
        return peers;
    }

    /**
     * Inner, not static, so click handling can reach the adapter's peers and listener.
     */
    public abstract class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.image) ImageView avatarView;
        @BindView(R.id.title) TextView nameView;

        public ViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                int position = getAdapterPosition();

                // A row that is being removed or not yet laid out has NO_POSITION, and its click
                // is ignored.
                if (position != RecyclerView.NO_POSITION) {
                    SinglePeer peer = peers.get(position);
                    itemClickListener.onItemClick(position, peer);
                }
            }
        }
    }

    class UserViewHolder extends ViewHolder {
        @BindView(R.id.subtitle) TextView statusView;

        /**
         * Binding runs after super registers the click listener, and fills both the shared fields
         * and statusView.
         */
        UserViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class GroupViewHolder extends ViewHolder {
        GroupViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
