/*
 * Shows conversation peers as a row of name and avatar items. The adapter holds one Conversations
 * object, which is null until set and then means zero items. setConversations replaces it and
 * addConversations merges into it. Binding reads the peer at each position, and a tap looks up the
 * position again at click time, then forwards that row's conversation and peer to the listener.
 * None of the mutators notify the RecyclerView, so refreshing is left to the caller.
 */
package com.cyroro.im;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.cyroro.im.model.conversation.Conversation;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.peer.PeerRid;
import com.cyroro.im.sdk.dao.util.PeerUtil;
import com.cyroro.im.sdk.model.Conversations;
import com.cyroro.im.util.ProfileUtil;

import java.util.Iterator;

class HorizontalChatsAdapter extends RecyclerView.Adapter {

    private final ChatListAdapter.Listener listener;

    /**
     * Null until the first set or add call; getItemCount treats null as empty.
     */
    private Conversations conversations;

    HorizontalChatsAdapter(final ChatListAdapter.Listener listener) {
        this.listener = listener;
    }

    public void setConversations(final Conversations conversations) {
        this.conversations = conversations;
    }

    public void addConversations(final Conversations conversations) {
        // The first batch is kept by reference, and later merges are called on that same object.
        if (this.conversations == null) {
            this.conversations = conversations;
        } else {
            this.conversations.merge(conversations);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View             v  = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shared_to_horizontal, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is made.
        final RecyclerView.ViewHolder vh = new RecyclerView.ViewHolder(v) { };
        return vh;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Expects position below getItemCount, so conversations is non-null here.
        final Peer peer = conversations.getPeerAt(position);

        final TextView nameTextView = (TextView) holder.itemView.findViewById(R.id.txt_name);
        nameTextView.setText(PeerUtil.getPeerName(peer));


        final ImageView ivAvatar   = (ImageView) holder.itemView.findViewById(R.id.iv_avatar);
        final TextDrawable placeholder = ProfileUtil.placeholderForPeer(peer);

        final String photoUri = PeerUtil.getPeerSmallPhotoUri(peer);


        // Holders are recycled, so the old avatar is cleared before the new one is loaded or the
        // placeholder is shown.
        ProfileUtil.clearAvatar(ivAvatar.getContext(), ivAvatar);
        if (photoUri != null) {
            ProfileUtil.loadAvatar(ivAvatar.getContext(), photoUri, ivAvatar, placeholder);
        } else {
            ivAvatar.setImageDrawable(placeholder);
        }

        // The click reads the holder's current adapter position at click time.
        holder.itemView.setOnClickListener(v -> {
            final int pos = holder.getAdapterPosition();
            // NO_POSITION is returned while the item is being removed or the data awaits a new
            // layout, and such taps are ignored.
            if (pos != RecyclerView.NO_POSITION) {
                onItemClick(pos, conversations.getPeerAt(pos), v);
            }
        });
    }

    final void onItemClick(final int position, final Peer peer, final View v) {
        if (listener != null) {
            // The conversation is fetched by the same position as the peer, so both come from one
            // row.
            listener.onItemClick(position, conversations.getConversation(position), peer);
        }
    }

    @Override
    public int getItemCount() {
        return null == conversations ? 0 : conversations.size();
    }

    // Removes the first conversation with the given peer
    public void removeConversation(final PeerRid peerRid) {
        if (conversations == null || conversations.size() == 0) {
            return;
        }

        // The iterator's remove allows deletion in the middle of the loop; null entries and null
        // peer rids are skipped, and break stops after one match.
        for (Iterator<Conversation> iterator = conversations.getConversations().iterator();
             iterator.hasNext(); ) {
            Conversation conversation = iterator.next();
            if (null != conversation && null != conversation.getPeerRid() && conversation.getPeerRid().equals(peerRid)) {
                iterator.remove();
                break;
            }
        }
    }

}
