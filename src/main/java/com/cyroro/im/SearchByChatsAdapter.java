/*
 * Feeds a RecyclerView that shows chat search in two layouts, chosen by the search-mode flag.
 * Outside search mode the rows are a header, a row that hosts a separate RecyclerView of recent
 * chats, a second header, and then one row per search conversation. In search mode every row is a
 * result taken from the main conversations. The setters for data and mode never notify the list,
 * so the caller must refresh it. Clicks on result rows go to the listener with the row's position,
 * conversation and peer.
 */
package com.cyroro.im;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amulyakhare.textdrawable.TextDrawable;
import com.cyroro.im.model.conversation.Conversation;
import com.cyroro.im.model.peer.Group;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.peer.PeerRid;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.sdk.dao.util.PeerUtil;
import com.cyroro.im.sdk.dao.util.UserUtil;
import com.cyroro.im.sdk.model.Conversations;
import com.cyroro.im.sdk.util.StringNumberUtils;
import com.cyroro.im.util.ProfileUtil;

import java.util.Iterator;

class SearchByChatsAdapter extends RecyclerView.Adapter {
    /**
     * May be null; clicks are then ignored.
     */
    private final ChatListAdapter.Listener listener;
    /**
     * The nested list shown at position 1 outside search mode; its adapter's item count also
     * affects getItemCount here.
     */
    private RecyclerView recyclerView;
    private boolean searchMode = false;
    private Conversations conversations;
    private Conversations searchConversations;
    private ViewGroup container;

    SearchByChatsAdapter(ChatListAdapter.Listener listener, RecyclerView recyclerView, RecyclerView container) {
        this.listener = listener;
        this.recyclerView = recyclerView;
        this.container = container;
    }

    public void setConversations(Conversations conversations) {
        this.conversations = conversations;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 and type 2 are headers, type 1 is the nested list, and type 3 is a result. Search
        // mode yields 3 for every position, and outside it every position from 3 up does too.
        int type = 3;
        if(!searchMode) {
            if (position == 0) {
                type = 0;
            }else if (position == 1) {
                type = 1;
            } else if (position == 2) {
                type = 2;
            }
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        if(type == 0 || type == 2) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_header_item, parent, false);
            return new RecyclerView.ViewHolder(v) {
            };
        }
        else if(type == 1) {
            // A view can have only one parent, so the nested list is detached from its layout
            // before it becomes this row's item view.
            container.removeViewInLayout(recyclerView);
            return new RecyclerView.ViewHolder(recyclerView) {
            };
        }
        else {
            View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.search_item, parent, false);
            return new SearchResultViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Outside search mode, positions below 3 are the headers and the nested list row; position
        // 1 needs no binding.
        if((searchMode || position >= 3)) {
            Peer peer;
            Conversation conversation;
            if (searchMode) {
                peer = conversations.getPeerAt(position);
                conversation = conversations.getConversation(position);
            } else {
                // Result rows start after the two headers and the nested list, so position 5 maps
                // to search conversation index 2.
                peer = searchConversations.getPeerAt(position - 3);
                conversation = searchConversations.getConversation(position - 3);
            }
            SearchResultViewHolder searchHolder = (SearchResultViewHolder)holder;
            searchHolder.chatName.setText(PeerUtil.getPeerName(peer));

            // Only users and groups set a status line; for other peers the status view is not
            // touched.
            if(peer instanceof User) {
                String lastOnline = UserUtil.getLastSeenText(searchHolder.chatStatus.getContext(), ((User) peer));
                searchHolder.chatStatus.setText(lastOnline);
            }
            else if(peer instanceof Group) {
                String participants = StringNumberUtils.membersCountText(searchHolder.chatStatus.getContext(), ((Group) peer).getParticipantsCount());
                searchHolder.chatStatus.setText(participants);
            }
            TextDrawable placeHolder = ProfileUtil.placeholderForPeer(peer);
            String peerPhotoUri = PeerUtil.getPeerSmallPhotoUri(peer);
            // Clearing first keeps a recycled row from showing the previous peer's picture while
            // the new one loads or the placeholder is set.
            ProfileUtil.clearAvatar(searchHolder.chatAvatar.getContext(), searchHolder.chatAvatar);
            if(peerPhotoUri != null) {
                ProfileUtil.loadAvatar(searchHolder.chatAvatar.getContext(), peerPhotoUri, searchHolder.chatAvatar, placeHolder);
            }
            else {
                searchHolder.chatAvatar.setImageDrawable(placeHolder);
            }

            // The listener captures this bind's position and data; each rebind installs a new one
            // with fresh values.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    notifyItemClick(position, conversation, peer, view);
                }
            });
        }
        else {
            if(position == 0) {
                ((TextView) holder.itemView).setText(R.string.chat_list_recent_conversations);
            }
            else if(position == 2) {
                ((TextView) holder.itemView).setText(R.string.chat_list_by_messages);
            }
        }
    }

    final void notifyItemClick(int position, Conversation conversation, Peer peer, View view) {
        if (listener != null) {
            listener.onItemClick(position, conversation, peer);
        }
    }

    @Override
    public int getItemCount() {
        // Outside search mode, no results plus a non-empty nested list give 2 rows (header and
        // nested list). With results, the count is their number plus 3, so 4 results give 7 rows.
        // Otherwise the count is 0, as it is in search mode with no conversations set.
        int count = 0;
        if(searchMode) {
            if(conversations != null) {
                count = conversations.size();
            }
        }
        else if( (searchConversations == null || searchConversations.size() == 0) &&
                recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() > 0) {
            count = 2;
        }
        else if((searchConversations != null && searchConversations.size() != 0) ||
                (recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() != 0)) {
            count = searchConversations.size() + 3;
        }
        return count;
    }

    public boolean isSearchMode() {
        return searchMode;
    }

    public void setSearchMode(boolean searchMode) {
        this.searchMode = searchMode;
    }

    public void setSearchConversations(Conversations searchConversations) {
        this.searchConversations = searchConversations;
    }

    /**
     * Merges conversations from updates into the rows below the recent chats. No notify call.
     */
    public void addSearchConversations(Conversations conversations) {
        if (searchConversations == null) {
            // The first batch is kept as the passed object itself, and later batches are merged
            // into that same object.
            searchConversations = conversations;
        } else {
            searchConversations.merge(conversations);
        }
    }

    /**
     * Removes only the first entry whose peer rid equals the given one, from the collection
     * returned by getConversations. Null entries and entries without a rid are skipped, and an
     * unset or empty list returns at once.
     */
    public void removeConversation(PeerRid peerRid) {
        if(conversations == null || conversations.size() == 0) {
            return;
        }

        Iterator<Conversation> it = conversations.getConversations().iterator();

        while (it.hasNext()) {
            Conversation curr = it.next();

            if ((curr != null) && (curr.getPeerRid() != null) && curr.getPeerRid().equals(peerRid)) {
                it.remove();
                return;
            }
        }
    }

    /**
     * Holds a result row's three views; the bind call fills the annotated fields when the holder
     * is built.
     */
    static class SearchResultViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.chat_avatar)
        ImageView chatAvatar;
        @BindView(R.id.chat_name)
        TextView chatName;
        @BindView(R.id.chat_status)
        TextView chatStatus;


        SearchResultViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }
}
