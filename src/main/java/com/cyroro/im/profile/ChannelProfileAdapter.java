/*
 * Backs the channel profile list with a single header item, and forwards taps on its rows to a
 * Listener. The header shows the channel's link, mute status, member and admin counts, and
 * description. The owner supplies data through setChannel, updateCountsAndDescription and
 * setMuteState. Only updateCountsAndDescription asks the list to redraw, so changes made through
 * the other two setters appear on the next bind of item 0. Creation and binding go through
 * createConstViewHolder and bindViewHolder; they build a ConstViewHolder for view type 1, which
 * reads the adapter's fields directly in bind.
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
import com.cyroro.im.link.PublicLinkUtil;
import com.cyroro.im.model.peer.Channel;
import com.cyroro.im.model.peer.Role;
import com.cyroro.im.model.util.PeerUtils;
import com.cyroro.im.util.TimeUtils;

import java.util.Date;
import java.util.Locale;

class ChannelProfileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Read in bind to decide whether the link row, the list layout and the admin rows are visible;
     * replacing it through setChannel does not refresh the list.
     */
    private Channel channel;

    /**
     * The counts are written to their views only when the channel role is creator or admin.
     */
    private int memberCount;
    private int adminCount;
    /**
     * A null or empty value hides the description row.
     */
    private String description;
    /**
     * May be null; clicks are then ignored and long clicks report that they were not handled.
     */
    private Listener listener;
    private boolean muted;
    /**
     * Passed together with muted to TimeUtils.formatRemainingTime to produce the mute label text.
     */
    private Date muteUntil;

    ChannelProfileAdapter(Context context, Channel channel) {
        this.context = context;
        this.channel = channel;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    void updateCountsAndDescription(int memberCount, int adminCount, String description) {
        this.memberCount = memberCount;
        this.adminCount = adminCount;
        this.description = description;

        // Only position 0 exists, so redrawing it is enough to show the new counts and
        // description.
        notifyItemChanged(0);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header, type 1. Any other position would be type 2, which
        // createConstViewHolder does not build.
        if(position==0)
            return 1;
        return 2;
    }

    @Override
    public long getItemId(int position) {
        // Position 0 gets Long.MIN_VALUE as its id, and every other position shares 0.
        if(position==0)
            return Long.MIN_VALUE;
        return 0;
    }

    public BindableViewHolder createConstViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than 1, since the switch has only that case.
        BindableViewHolder holder=null;

        switch (viewType) {

            case 1:
                // Inflated with attachToRoot false because RecyclerView attaches item views
                // itself.
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_profile_contact, parent, false);
                holder = new ConstViewHolder(v);
                break;
        }

        return holder;
    }

    public void bindViewHolder(BindableViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createConstViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on every holder built by onCreateViewHolder being a BindableViewHolder.
        bindViewHolder((BindableViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // The list always holds exactly one item, the header at position 0.
        return 1;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    void setMuteState(boolean muted, Date muteUntil) {
        // Does not notify the list, so the new mute text shows only when item 0 is next bound, for
        // example after updateCountsAndDescription.
        this.muted = muted;
        this.muteUntil = muteUntil;
    }

    /**
     * Holder for the header row. It listens for clicks and long clicks on its rows, and bind fills
     * them from the adapter's current state.
     */
    class ConstViewHolder extends BindableViewHolder implements View.OnClickListener, View.OnLongClickListener {
        @BindView(R.id.public_link)
        View publicLinkView;
        @BindView(R.id.public_link_text)
        TextView publicLinkTextView;

        @BindView(R.id.list_layout)
        View listLayout;

        @BindView(R.id.notifications_and_sounds_layout)
        View notificationsAndSoundsView;
        @BindView(R.id.shared_media_layout)
        View sharedMediaView;
        @BindView(R.id.add_member_layout)
        View addMemberView;
        @BindView(R.id.members_layout)
        View membersView;
        @BindView(R.id.admins_layout)
        View adminsView;

        @BindView(R.id.mute_text)
        TextView muteTextView;

        @BindView(R.id.description)
        View descriptionView;
        @BindView(R.id.description_text)
        TextView descriptionTextView;
        @BindView(R.id.member_count)
        TextView memberCountView;
        @BindView(R.id.admin_count)
        TextView adminCountView;

        @BindView(R.id.icon)
        View listIconView;
        @BindView(R.id.divider)
        View dividerView;


        ConstViewHolder(View itemView) {
            super(itemView);
            // The views must be bound before the listeners below are attached, since the fields
            // are null until then.
            ButterKnife.bind(this, itemView);
            // Only the public link row gets a long-click handler. The description, count, icon and
            // divider views get no listeners.
            publicLinkView.setOnClickListener(this);
            publicLinkView.setOnLongClickListener(this);
            notificationsAndSoundsView.setOnClickListener(this);
            sharedMediaView.setOnClickListener(this);
            addMemberView.setOnClickListener(this);
            membersView.setOnClickListener(this);
            adminsView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // Without a listener, clicks are dropped.
            if (listener == null) {
                return;
            }

            // Rows are told apart by view id. The public link row passes the link text view rather
            // than the tapped row, while the member, admin and add-member rows pass the tapped
            // view itself.
            switch (v.getId()) {
                case R.id.public_link:
                    listener.onClickPublicLink(publicLinkTextView);
                    break;
                case R.id.notifications_and_sounds_layout:
                    listener.onNotificationsClick();
                    break;
                case R.id.shared_media_layout:
                    listener.onSharedMediaClick();
                    break;
                case R.id.add_member_layout:
                    listener.onAddMemberClick(v);
                    break;
                case R.id.members_layout:
                    listener.onMembersView(v);
                    break;
                case R.id.admins_layout:
                    listener.onAdminsView(v);
                    break;

            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (listener == null) {
                return false;
            }

            // Returning true consumes the long click, so no ordinary click follows it; only the
            // public link row does this.
            boolean result = false;
            switch (v.getId()) {
                case R.id.public_link:
                    listener.onLongClickPublicLink(publicLinkTextView);
                    result = true;
                    break;
            }

            return result;
        }


        @Override
        public void bind(int position) {
            // Only the header at position 0 is filled; any other position leaves the views
            // unchanged.
            if(position==0) {

                boolean isOutsider = PeerUtils.isOutsiderChannel(channel);
                boolean isPublic = PublicLinkUtil.isPublicChannel(channel);

                // The link row shows when isPublic is false, and its text is formatted from the
                // channel's organization id and username only in that case.
                this.publicLinkView.setVisibility(isPublic ? View.GONE : View.VISIBLE);
                if(!isPublic)
                    this.publicLinkTextView.setText(String.format(context.getString(R.string.link), channel.getOrganizationId(), channel.getUsername()));
                // Outsider channels hide the whole list layout.
                this.listLayout.setVisibility(isOutsider?View.GONE:View.VISIBLE);

                muteTextView.setText(TimeUtils.formatRemainingTime(context, muted, muteUntil));

                // For example, an admin of a public channel sees both the members and admins rows,
                // an admin of a non-public channel sees only the admins row, and a plain member
                // sees neither.
                boolean isAdmin = channel.getRole() == Role.CREATOR || channel.getRole() == Role.ADMIN;
                // The add-member row is hidden on every bind.
                this.addMemberView.setVisibility(View.GONE);
                this.membersView.setVisibility(!isAdmin||!isPublic?View.GONE:View.VISIBLE);
                this.adminsView.setVisibility(isAdmin?View.VISIBLE:View.GONE);
                if(isAdmin) {
                    // Counts are written only for admins; for other roles these views keep
                    // whatever text they already had.
                    this.memberCountView.setText(String.format(Locale.getDefault(), "%d", memberCount));
                    this.adminCountView.setText(String.format(Locale.getDefault(), "%d", adminCount));
                }

                // For example, null or empty text hides the row, while a non-empty description
                // shows the row with that text.
                boolean visible = description!=null && !description.isEmpty();
                this.descriptionView.setVisibility(visible?View.VISIBLE:View.GONE);
                if(visible)
                    this.descriptionTextView.setText(description);

                // The divider is hidden on every bind.
                this.dividerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Callbacks for the header rows. ConstViewHolder calls them only while a listener is set,
     * passing either the tapped row or the link text view.
     */
    public interface Listener {
        void onNotificationsClick();
        void onSharedMediaClick();
        void onAddMemberClick(View view);
        void onAdminsView(View v);
        void onMembersView(View v);
        void onClickPublicLink(View v);
        void onLongClickPublicLink(View v);
    }
}
