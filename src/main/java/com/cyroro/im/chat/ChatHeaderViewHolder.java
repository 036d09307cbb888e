/*
 * Builds and runs the chat screen's toolbar: a custom header with avatar, title, subtitle and
 * typing line, plus two action modes. The constructor inflates the header and installs the toolbar
 * as the support action bar. setPeer chooses the title, subtitle, avatar and role for each kind of
 * peer. SelectModeCallback builds the menu for the messages selected in ChatAdapter and handles
 * reply, copy, forward and delete. EditModeCallback only titles edit mode and tells the Listener
 * when it ends, and both modes clear the adapter selection when destroyed.
 */
package com.cyroro.im.chat;

import android.content.Context;
import android.support.v4.util.LongSparseArray;
import android.support.v7.app.ActionBar;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.cyroro.im.ForwardToActivity;
import com.cyroro.im.R;
import com.cyroro.im.link.PublicLinkUtil;
import com.cyroro.im.model.Message;
import com.cyroro.im.model.peer.Broadcast;
import com.cyroro.im.model.peer.Channel;
import com.cyroro.im.model.peer.Chat;
import com.cyroro.im.model.peer.Email;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.peer.PeerRid;
import com.cyroro.im.model.peer.Role;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.model.util.PeerUtils;
import com.cyroro.im.profile.ProfileActivity;
import com.cyroro.im.sdk.dao.util.UserUtil;
import com.cyroro.im.sdk.util.ConversationHelper;
import com.cyroro.im.sdk.util.StringNumberUtils;
import com.cyroro.im.ui.MessageDeleteDialog;
import com.cyroro.im.util.Converter;
import com.cyroro.im.util.ProfileUtil;

import im.actor.messenger.app.view.TypingDrawable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class ChatHeaderViewHolder implements View.OnClickListener {

    private final Toolbar toolbar;
    private final View headerView;
    private final ImageView avatarView;
    private final TextView titleView;
    private final TextView subtitleView;
    private final TextView typingView;
    private final ChatActivity activity;
    private final ChatAdapter adapter;
    private Listener listener;
    /**
     * Each callback's actionMode field is non-null only while its mode is open, which is what
     * isSelectMode and isEditMode test.
     */
    private SelectModeCallback selectCallback = new SelectModeCallback();
    private EditModeCallback editCallback = new EditModeCallback();
    private final ConversationPresenter presenter;
    private Peer peer;
    private Role role;

    ChatHeaderViewHolder(ChatActivity activity, ChatAdapter adapter,
            ConversationPresenter presenter) {
        this.presenter = presenter;
        this.activity = activity;

        toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        LayoutInflater layoutInflater = LayoutInflater.from(toolbar.getContext());
        // The toolbar is passed as parent only to get layout params; initActionBar attaches the
        // header as the custom view.
        headerView = layoutInflater.inflate(R.layout.chat_action_bar_header, toolbar, false);
        headerView.setOnClickListener(this);
        avatarView = (ImageView) headerView.findViewById(R.id.avatar);
        titleView = (TextView) headerView.findViewById(R.id.title);
        subtitleView = (TextView) headerView.findViewById(R.id.chat_subtitle);
        typingView = (TextView) headerView.findViewById(R.id.chat_typing);
        // Selection is what lets a TextView with marquee ellipsizing scroll.
        subtitleView.setSelected(true);
        typingView.setCompoundDrawables(createTypingDrawable(
                        activity), null, null,
                null);
        // Needs headerView already inflated, because it is installed as the action bar's custom
        // view.
        initActionBar();

        this.adapter = adapter;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setPeer(Peer peer) {
        this.peer = peer;
        String subtitle = null;
        // Role starts as UNKNOWN; a peer of no listed kind leaves the header as it was but still
        // refreshes select mode.
        role = Role.UNKNOWN;
        if (peer instanceof User) {
            final User u = (User) peer;
            role = Role.REGULAR;
            subtitle = UserUtil.getLastSeenText(activity, u);
            bindHeader(u.getName(), subtitle, u.getSmallPhotoUri());
        } else if (peer instanceof Chat) {
            final Chat c = (Chat) peer;
            role = c.getRole();
            // Group outsiders, or members of unknown role, see a join prompt instead of the member
            // count.
            if (c.getRole() == Role.OUTSIDER || c.getRole() == Role.UNKNOWN) {
                subtitle = activity.getString(R.string.join_group);
            } else {
                subtitle =
                        StringNumberUtils
                                .membersCountText(activity, c.getParticipantsCount());
            }
            bindHeader(c.getTitle(), subtitle, c.getSmallPhotoUri());
        } else if (peer instanceof Channel) {
            final Channel ch = (Channel) peer;
            role = ch.getRole();
            // Only public channels offer joining; an outsider of a non-public channel sees the
            // member count.
            if (PublicLinkUtil.isPublicChannel(ch) && (ch.getRole() == Role.OUTSIDER
                    || ch.getRole() == Role.UNKNOWN)) {
                subtitle = activity.getString(R.string.join_channel);
            } else {
                subtitle =
                        StringNumberUtils
                                .membersCountText(activity, ch.getParticipantsCount());
            }
            bindHeader(ch.getTitle(), subtitle, ch.getSmallPhotoUri());
        } else if (peer instanceof Email) {
            final Email e = (Email) peer;
            role = Role.REGULAR;
            String name = e.getDisplayName();
            String emailText = e.getEmail();
            // An empty display name falls back to the address, which is also the subtitle.
            if (name == null || name.isEmpty()) {
                name = emailText;
            }
            bindHeader(name, emailText, null);
        } else if (peer instanceof Broadcast) {
            final Broadcast b = (Broadcast) peer;
            // Broadcasts are given the ADMIN role.
            role = Role.ADMIN;
            final String s =
                    StringNumberUtils
                            .recipientsCountText(activity, b.getParticipantsCount());
            bindHeader(b.getTitle(), s, b.getSmallPhotoUri());
        }
        // An open selection menu is re-evaluated for the new peer, for example whether delete is
        // visible.
        selectCallback.refreshMode();
    }

    @Override
    public void onClick(View v) {
        ProfileActivity.startProfile(v.getContext(), peer);
    }

    private TypingDrawable createTypingDrawable(Context context) {
        TypingDrawable res = new TypingDrawable();
        res.setBounds(0, 0, res.getIntrinsicWidth(), res.getIntrinsicHeight());
        // Moves the typing dots 3 dp down, relative to the text they sit beside.
        res.getBounds().offset(0, Converter.dpToPx(context, 3));
        return res;
    }

    private void initActionBar() {
        activity.setSupportActionBar(toolbar);
        // Without a support action bar the header is never attached.
        if (activity.getSupportActionBar() == null) {
            return;
        }
        activity.getSupportActionBar().setDisplayShowCustomEnabled(true);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setDisplayShowHomeEnabled(true);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        activity.getSupportActionBar().setDisplayUseLogoEnabled(false);
        activity.getSupportActionBar()
                .setCustomView(headerView, new ActionBar.LayoutParams(
                        ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
    }

    private void bindHeader(String title, String summary, String photoUri) {
        titleView.setText(title);
        subtitleView.setText(summary);
        // The placeholder is built for every peer and passed to loadAvatar as well, where a photo
        // exists.
        final TextDrawable placeholder = ProfileUtil.placeholderForPeer(peer);
        if (photoUri != null) {
            ProfileUtil
                    .loadAvatar(avatarView.getContext(), photoUri, avatarView, placeholder);
        } else {
            avatarView.setImageDrawable(placeholder);
        }
    }

    /**
     * Non-empty text swaps the typing line in for the subtitle, and null or "" swaps it back.
     * INVISIBLE keeps the hidden view's space, so the header does not shift.
     */
    public void setSubtitle(String subtitle) {
        typingView.setText(subtitle);
        boolean hasText = subtitle != null && !subtitle.isEmpty();
        typingView.setVisibility(hasText ? View.VISIBLE : View.INVISIBLE);
        subtitleView.setVisibility(hasText ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Shows or removes a green marker at the end of the title.
     */
    public void setTitleIndicator(boolean value) {
        if (titleView != null) {
            if (value) {
                titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.drawable.ic_top_online_green, 0);
            } else {
                titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
    }

    public void startSelectMode() {
        // The support library calls onCreateActionMode, which stores the mode and so makes
        // isSelectMode true.
        activity.startSupportActionMode(selectCallback);
    }

    public boolean isSelectMode() {
        return selectCallback.getActionMode() != null;
    }

    public void refreshSelectMode() {
        selectCallback.refreshMode();
    }

    public void startEditMode() {
        activity.startSupportActionMode(editCallback);
    }

    public void finishEditMode() {
        editCallback.finishMode();
    }

    public boolean isEditMode() {
        return editCallback.getActionMode() != null;
    }

    public interface Listener {

        void onMessageChosen(Message msg);

        void onEditModeEnded();
    }

    class SelectModeCallback implements ActionMode.Callback {
        private ActionMode actionMode;

        public ActionMode getActionMode() {
            return actionMode;
        }

        /**
         * With nothing selected the mode finishes, which clears the selection through
         * onDestroyActionMode; otherwise invalidate re-runs onPrepareActionMode to update the
         * count and menu.
         */
        public void refreshMode() {
            if (actionMode != null) {
                if (adapter.getSelectedCount() == 0) {
                    actionMode.finish();
                } else {
                    actionMode.invalidate();
                }
            }
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            this.actionMode = mode;
            mode.getMenuInflater().inflate(R.menu.menu_chat_selection, menu);
            mode.setTitle(Integer.toString(adapter.getSelectedCount()));
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            mode.setTitle(Integer.toString(adapter.getSelectedCount()));
            LongSparseArray<Message> messages = adapter.getSelectedMessages();
            boolean isOutsider = PeerUtils.isOutsiderChannel(peer);
            boolean isBroadcast = peer instanceof Broadcast;
            boolean isSingleSelectable = isSingleSelectable(messages);
            boolean hasAnyTextMessage = false;
            // One text or contact message among those selected is enough to offer copy.
            for (int i = 0; i < messages.size(); i++) {
                Message msg = messages.valueAt(i);
                if (ConversationHelper.isTextOrContact(msg)) {
                    hasAnyTextMessage = true;
                }
            }

            menu.findItem(R.id.chat_reply).setVisible(isSingleSelectable);
            menu.findItem(R.id.chat_copy).setVisible(hasAnyTextMessage);
            // Delete is hidden for outsider channels and for broadcasts; forward is hidden only
            // for broadcasts.
            menu.findItem(R.id.chat_delete).setVisible(!isOutsider && !isBroadcast);
            menu.findItem(R.id.chat_forward).setVisible(!isBroadcast);
            return true;
        }

        private boolean isSingleSelectable(LongSparseArray<Message> messages) {
            boolean isBroadcast = peer instanceof Broadcast;
            boolean isChannel = peer instanceof Channel;
            boolean isPeerUser = peer instanceof User;
            // Reply needs exactly one selected message and a peer that is not a broadcast. A
            // channel also needs the user to be an admin or creator, and a user peer must not be
            // blocked; e.g. one message in a group qualifies, one message in a channel where the
            // user is a plain member does not.
            boolean isAdminGroup = isChannel && ((PeerUtils.isAdminGroup(peer) || PeerUtils
                    .isCreatorGroup(peer)));
            boolean isSingleSelectable = (!isBroadcast && (!isChannel || isAdminGroup))
                    && (!isPeerUser || !PeerUtils.isBlockedUser(peer))
                    && messages.size() == 1;
            return isSingleSelectable;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            boolean handled = false;
            switch (item.getItemId()) {
                case R.id.chat_reply:
                    final LongSparseArray<Message> selectedMessages = adapter
                            .getSelectedMessages();
                    // With more than one message selected, reply is left unhandled and the mode
                    // stays open.
                    if (selectedMessages.size() == 1) {
                        if (listener != null) {
                            listener.onMessageChosen(selectedMessages.valueAt(0));
                        }
                        mode.finish();
                        handled = true;
                    }
                    break;
                case R.id.chat_copy:
                    LongSparseArray<Message> copiedMessages = adapter.getSelectedMessages();
                    Map<PeerRid, Peer> peers = adapter.getPeers();
                    CopyUtil.copyMessages(activity, copiedMessages, peers);
                    mode.finish();
                    handled = true;
                    break;
                case R.id.chat_forward: {
                    LongSparseArray<Message> messages = adapter.getSelectedMessages();
                    // Ids are collected in the selection array's value order; the mode is not
                    // finished here, so the selection survives the forward screen.
                    long messageIds[] = new long[messages.size()];
                    for (int i = 0; i < messages.size(); i++) {
                        messageIds[i] = messages.valueAt(i).getId();
                    }
                    ForwardToActivity
                            .start(activity, 1, peer, messageIds);
                    handled = true;
                    break;
                }
                case R.id.chat_delete: {
                    final List<Message> selectedList = selectedMessages();
                    // Selected messages and their rids are captured now, so the dialog callback
                    // still has them later.
                    final List<Integer> selectedIdList = extractRids(selectedList);

                    // The dialog's boolean picks delete (true) or hide (false); the mode finishes
                    // only once a choice is made.
                    MessageDeleteDialog.createDeleteDialog(activity, peer, selectedList,
                            del -> applyMessageAction(selectedIdList, mode, del));

                    handled = true;
                    break;
                }

            }
            return handled;
        }

        /**
         * Deletes or hides the given rids for the current peer through the presenter, then closes
         * the mode, which clears the selection.
         */
        void applyMessageAction(List selectedIdList, ActionMode mode, boolean del) {
            if (del) {
                presenter.deleteMessages(peer, selectedIdList);
            } else {
                presenter.hideMessages(peer, selectedIdList);
            }
            mode.finish();
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Nulling the mode first makes isSelectMode false before the selection is cleared.
            this.actionMode = null;
            adapter.clearSelection();
        }

        private List<Integer> extractRids(final Collection<Message> selectedList) {
            final List<Integer> selectedIdList =
                    new ArrayList<>(selectedList.size());
            for (Message message : selectedList) {
                selectedIdList.add(message.getRid());
            }
            return selectedIdList;
        }

        private List<Message> selectedMessages() {
            final LongSparseArray<Message> selectedMessages = adapter.getSelectedMessages();
            final ArrayList<Message> selectedListsMessages =
                    new ArrayList<>(selectedMessages.size());
            for (int i = 0; i < selectedMessages.size(); i++) {
                final Message message = selectedMessages.valueAt(i);
                selectedListsMessages.add(message);
            }
            return selectedListsMessages;
        }
    }

    /**
     * Edit mode has no menu items: it only shows a title, and it reports no clicks as handled.
     */
    private class EditModeCallback implements ActionMode.Callback {
        private ActionMode actionMode;

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            this.actionMode = mode;
            mode.setTitle(R.string.menu_text_editing);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return true;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            this.actionMode = null;
            adapter.clearSelection();
            // The listener is told only after the selection has been cleared.
            if (listener != null) {
                listener.onEditModeEnded();
            }
        }

        /**
         * Does nothing when edit mode is not open.
         */
        public void finishMode() {
            if (actionMode != null) {
                actionMode.finish();
            }
        }

        public ActionMode getActionMode() {
            return actionMode;
        }
    };
}
