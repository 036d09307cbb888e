/*
 * RecyclerView adapter for the new-conversation list: a fixed prefix of four items (new chat,
 * channel and broadcast actions plus a contacts header) followed by the user list. Adapter
 * positions below items.size() index items directly; positions at or above it index users at
 * position minus items.size(). getItemViewType picks type 1 for action rows, 2 for the header and
 * 3 for contacts, and creation and binding switch on the same three values. Sticky alphabet
 * headers group contacts by the first character of their name. Row clicks go to an
 * OnItemClickListener, while an avatar click opens the contact's profile.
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
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewConversationAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements StickyRecyclerHeadersAdapter {

    /**
     * Insertion order fixes positions: 0 to 2 are action rows and 3 is the header, so contacts
     * start at position 4.
     */
    public NewConversationAdapter(Context context) {
        this.context = context;

        items.add(new NewChatItem());
        items.add(new NewChannelItem());
        items.add(new NewBroadcastItem());
        items.add(new ContactsHeaderItem(R.string.action_contacts));
    }

    /**
     * The users are copied into the adapter's own list, and every row is refreshed afterwards.
     */
    public void setUsers(List<User> users) {
        this.users.clear();
        this.users.addAll(users);
        notifyDataSetChanged();
    }

    /**
     * With the four fixed items, positions 0 to 2 give type 1, position 3 gives type 2 and
     * position 4 onward gives type 3.
     */
    @Override
    public int getItemViewType(int position) {
        if (position < items.size()) {
            Item item = items.get(position);
            if (item instanceof NewConversationAdapter.SubChatItem)
                return 1;
            if (item instanceof NewConversationAdapter.ContactsHeaderItem)
                return 2;
        }
        return 3;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the values 1 to 3 produced by getItemViewType are handled.
        RecyclerView.ViewHolder holder = null;

        switch (viewType) {
            case 1: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_new_sub_chat, parent, false);
                holder = new SubChatViewHolder(view);
                break;
            }
            case 2: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_header_text, parent, false);
                holder = new ContactsHeaderViewHolder(view);
                break;
            }
            case 3: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_new_conversation, parent, false);
                holder = new ContactViewHolder(view);
                break;
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case 1:
                bindSubChatViewHolder((SubChatViewHolder) holder, position);
                break;
            case 2:
                bindContactsHeaderViewHolder((ContactsHeaderViewHolder) holder, position);
                break;
            case 3:
                bindContactViewHolder((ContactViewHolder) holder, position);
                break;
        }
    }

    private void bindSubChatViewHolder(SubChatViewHolder holder, int position) {
        SubChatItem item = (SubChatItem) items.get(position);
        holder.iconView.setImageResource(item.iconRes);
        holder.titleView.setText(item.titleRes);
    }

    private void bindContactsHeaderViewHolder(ContactsHeaderViewHolder holder, int position) {
        ContactsHeaderItem item = (ContactsHeaderItem) items.get(position);
        holder.titleView.setText(item.titleRes);
    }

    private void bindContactViewHolder(ContactViewHolder holder, int position) {
        // Shifts past the fixed prefix; with four items, adapter position 4 becomes users index 0.
        position = position - items.size();

        User contact = users.get(position);
        String subtitle = UserUtil.getLastSeenText(context, contact);

        holder.nameView.setText(contact.getName());
        holder.statusView.setText(subtitle);
        // An empty last-seen text hides the status line instead of leaving a blank row.
        holder.statusView.setVisibility(TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE);

        TextDrawable drawable = ProfileUtil.placeholderForPeer(contact);
        // Without a photo the letter placeholder is shown directly; with one it is passed along
        // with the photo to loadAvatar.
        if (contact.getSmallPhotoUri() != null) {
            ProfileUtil.loadAvatar(context, contact.getSmallPhotoUri(), holder.avatarView, drawable);
        } else
            holder.avatarView.setImageDrawable(drawable);
    }

    @Override
    public int getItemCount() {
        // Fixed items always count, so an empty user list still shows four rows.
        return items.size() + users.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Fixed rows and contacts without a name get -1; any other contact gets the code of the first
     * character of its name, so "Bob" gives 66 and neighbours starting with 'B' share a header.
     */
    @Override
    public long getHeaderId(int position) {
        long headerId = -1;

        int contactPosition = position - items.size();

        if (position >= items.size()) {
            User contact = users.get(contactPosition);
            headerId = TextUtils.isEmpty(contact.getName()) ? -1 : contact.getName().charAt(0);
        }

        return headerId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return createAlphabetIndexHolder(parent);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAlphabetIndexHolder((AlphabetIndexHolder) holder, position);
    }

    public AlphabetIndexHolder createAlphabetIndexHolder(ViewGroup parent) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_header_text_small, parent, false);
        return new AlphabetIndexHolder(view);
    }

    public void bindAlphabetIndexHolder(AlphabetIndexHolder holder, int position) {
        position = position - items.size();

        // The bounds check yields a null contact for fixed-row positions, which leaves the header
        // text empty.
        User contact = position >= 0 && position < users.size()
                ? users.get(position) : null;
        String name = contact != null ? contact.getName() : null;

        // Only the first character is shown, uppercased, so "bob" shows "B".
        String header = name == null || name.isEmpty()
                ? null
                : name.substring(0, 1).toUpperCase();
        holder.letterView.setText(header);
    }

    static class AlphabetIndexHolder extends RecyclerView.ViewHolder {
        TextView letterView;

        public AlphabetIndexHolder(View rowView) {
            super(rowView);
            letterView = (TextView) rowView.findViewById(2131820919);
        }

    }

    /**
     * Contact row: the avatar opens the profile, and the rest of the row reports to the click
     * listener.
     */
    public class ContactViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public View rowView;
        public ImageView avatarView;
        public TextView nameView;
        public TextView statusView;

        public ContactViewHolder(View rowView) {
            super(rowView);
            this.rowView = rowView;

            avatarView = (ImageView) rowView.findViewById(R.id.avatar);
            avatarView.setOnClickListener(this::openProfile);
            nameView = (TextView) rowView.findViewById(R.id.item_chat_title);
            statusView = (TextView) rowView.findViewById(R.id.item_chat_message);
            this.rowView.setOnClickListener(this);
        }

        final void openProfile(View view) {
            int adapterPosition = getAdapterPosition();

            // getAdapterPosition returns NO_POSITION while the row is being removed or a data
            // change is not yet laid out, so the click is ignored then.
            if (adapterPosition == RecyclerView.NO_POSITION)
                return;

            // Same shift as in binding: adapter position minus the fixed-item count gives the
            // users index.
            int position = adapterPosition - items.size();

            User contact = users.get(position);
            ProfileActivity.startUserProfile(context, contact);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener == null)
                return;

            int adapterPosition = getAdapterPosition();

            if (adapterPosition == RecyclerView.NO_POSITION)
                return;

            int position = adapterPosition - items.size();

            User contact = users.get(position);
            // The listener receives the index into the user list, not the adapter position.
            itemClickListener.onContactClick(position, contact);
        }

    }

    public class ContactsHeaderViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public ContactsHeaderViewHolder(View rowView) {
            super(rowView);
            titleView = (TextView) rowView.findViewById(R.id.item_header_text);
        }
    }

    public class SubChatViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public View rowView;
        public ImageView iconView;
        public TextView titleView;

        public SubChatViewHolder(View rowView) {
            super(rowView);
            this.rowView = rowView;

            iconView = (ImageView) rowView.findViewById(R.id.icon);
            titleView = (TextView) rowView.findViewById(R.id.item_title);
            this.rowView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener == null)
                return;

            // Action rows sit at the start of the list, so their adapter position indexes items
            // without any shift.
            int position = getAdapterPosition();

            if (position == RecyclerView.NO_POSITION)
                return;

            SubChatItem item = (SubChatItem) items.get(position);

            itemClickListener.onSubChatClick(position, item);
        }

    }

    /**
     * Receives row clicks; contact positions count from the first contact, and action positions
     * from the top of the list.
     */
    public interface OnItemClickListener {
        void onContactClick(int position, User contact);

        void onSubChatClick(int position, SubChatItem item);
    }

    /**
     * Marker type for the fixed rows held in items.
     */
    public interface Item {

    }

    public static class ContactsHeaderItem implements Item {

        int titleRes;

        public ContactsHeaderItem(int titleRes) {
            this.titleRes = titleRes;
        }

    }

    /**
     * Action row built from a drawable resource and a string resource; the subclasses below only
     * fix those two ids.
     */
    public static class SubChatItem implements Item {

        int iconRes;
        int titleRes;

        public SubChatItem(int iconRes, int titleRes) {
            this.iconRes = iconRes;
            this.titleRes = titleRes;
        }

    }

    public static class NewChatItem extends SubChatItem {

        public NewChatItem() {
            super(R.drawable.ic_chats_holo_light, R.string.new_chat);
        }

    }

    public static class NewChannelItem extends SubChatItem {

        public NewChannelItem() {
            super(R.drawable.ic_action_channel, R.string.new_channel);
        }

    }

    public static class NewBroadcastItem extends SubChatItem {

        public NewBroadcastItem() {
            super(R.drawable.ic_action_broadcast, R.string.new_broadcast);
        }

    }

    public static class NewSecretChatItem extends SubChatItem {

        public NewSecretChatItem() {
            super(R.drawable.ic_lock_white, R.string.action_start_secret_chat);
        }

    }

    /**
     * Context used for last-seen text, avatar loading and opening profiles.
     */
    private Context context;
    /**
     * Fixed prefix filled by the constructor and never changed afterwards.
     */
    private ArrayList<Item> items = new ArrayList<>();
    /**
     * Contacts shown after the prefix, replaced as a whole by setUsers.
     */
    private ArrayList<User> users = new ArrayList<>();
    private OnItemClickListener itemClickListener;

}
