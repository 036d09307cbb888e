/*
 * Shows a list dialog of message actions, picked according to the peer kind, the message type and
 * whether the message is the user's own, and reports the chosen action to a Listener as a menu id.
 * show4 resolves all labels from resources, adds only the allowed ones to an ArrayAdapter and
 * hands clicks to onItemClicked. onItemClicked maps the tapped label back to an id by string
 * comparison, so the labels double as keys.
 */
package com.cyroro.im.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.ArrayAdapter;

import com.cyroro.im.R;
import com.cyroro.im.model.Message;
import com.cyroro.im.model.peer.Broadcast;
import com.cyroro.im.model.peer.Channel;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.model.util.PeerUtils;

public class MessageActionDialog {

    /**
     * Reads the label at position which and tests it against each label in a fixed order; if two
     * labels had the same text the earlier branch would win, and an unmatched label notifies
     * nothing.
     */
    private static void onItemClicked(ArrayAdapter adapter, String actionAddUser, Listener listener,
                                      String actionForward, String actionCopy, String actionSaveToContacts,
                                      String actionCreateChat, String actionEdit, DialogInterface dialog, int which) {
        String item = (String) adapter.getItem(which);

        if (actionAddUser.equals(item)) {
            notifyListener(listener, R.id.action_add_user);
        } else if (actionForward.equals(item)) {
            notifyListener(listener, R.id.action_forward);
        } else if (actionCopy.equals(item)) {
            notifyListener(listener, R.id.action_copy);
        } else if (actionSaveToContacts.equals(item)) {
            notifyListener(listener, R.id.action_save_to_contacts);
        } else if (actionCreateChat.equals(item)) {
            notifyListener(listener, R.id.action_create_chat);
        } else if (actionEdit.equals(item)) {
            notifyListener(listener, R.id.action_message_edit);
        }
    }

    /**
     * A callback interface that all listener must implement so that they will be notified when
     * menu item have been clicked.
     */
    public interface Listener {

        /**
         * Called when menu item have been selected.
         *
         * @param actionId id of selected menu item
         */
        void onAction(int actionId);

    }

    /**
     * Add depends on isActionAllowed. Forward appears for anything but a Broadcast, and Copy for
     * text, web-page or contact messages, including forwarded ones. Save to contacts appears for
     * contacts outside broadcasts, Create chat outside outsider channels and broadcasts, and Edit
     * only for the user's own text, web-page or reply messages outside broadcasts. For example,
     * the user's own REPLY_TEXT in a chat with an unblocked User gets Add, Forward and Edit, but
     * not Copy.
     */
    public static void show4(Context context, Peer peer, Message message, Listener listener) {
        PeerUtils.isBlockedUser(peer);
        boolean showAdd = isActionAllowed(peer);
        boolean isOutsiderChannel = PeerUtils.isOutsiderChannel(peer);
        // message must be non-null, since its type is read directly.
        boolean showCopy = message.getType() == Message.Type.TEXT || message.getType() == Message.Type.FWD_TEXT || message.getType() == Message.Type.WEB_PAGE || message.getType() == Message.Type.FWD_WEB_PAGE;
        boolean isContact = message.getType() == Message.Type.CONTACT || message.getType() == Message.Type.FWD_CONTACT;
        boolean isBroadcast = peer instanceof Broadcast;
        boolean showEdit = !isBroadcast && message.getMine() && (message.getType() == Message.Type.TEXT || message.getType() == Message.Type.REPLY_TEXT || message.getType() == Message.Type.WEB_PAGE || message.getType() == Message.Type.REPLY_WEB_PAGE);

        final String actionAddUser = context.getString(R.string.add_to_contacts);
        final String actionForward = context.getString(R.string.message_action_forward);
        final String actionCopy = context.getString(R.string.message_action_copy);
        final String actionSaveToContacts = context.getString(R.string.message_action_save_to_contacts);
        final String actionCreateChat = context.getString(R.string.message_action_create_conference);
        final String actionEdit = context.getString(R.string.message_action_edit);

        // The order of the adds is the display order, and the which index from a click refers to
        // this adapter.
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.dialog_item);
        if (showAdd) {
            adapter.add(actionAddUser);
        }
        if (!isBroadcast) {
            adapter.add(actionForward);
        }
        if (showCopy || isContact) {
            adapter.add(actionCopy);
        }
        if (isContact && !isBroadcast) {
            adapter.add(actionSaveToContacts);
        }
        if (!isOutsiderChannel && !isBroadcast) {
            adapter.add(actionCreateChat);
        }
        if (showEdit) {
            adapter.add(actionEdit);
        }

        new AlertDialog.Builder(context)
                .setTitle(2131362542)
                .setAdapter(adapter, (dialog, which) -> onItemClicked(adapter, actionAddUser, listener, actionForward, actionCopy, actionSaveToContacts, actionCreateChat, actionEdit, dialog, which))
                .show();
    }

    /**
     * Returns false for a Broadcast, for a Channel where the user is neither admin nor creator,
     * and for a blocked User; every other peer, including null, is allowed.
     */
    private static boolean isActionAllowed(Peer peer) {
        if (peer instanceof Broadcast) {
            return false;
        }
        if (peer instanceof Channel && !PeerUtils.isAdminGroup(peer) && !PeerUtils.isCreatorGroup(peer)) {
            return false;
        }
        //noinspection RedundantIfStatement
        if (peer instanceof User && PeerUtils.isBlockedUser(peer)) {
            return false;
        }

        return true;
    }

    /**
     * A null listener is tolerated, and the selection is then dropped.
     */
    private static void notifyListener(Listener listener, int menuItemId) {
        if (listener != null) {
            listener.onAction(menuItemId);
        }
    }
}
