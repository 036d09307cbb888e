/*
 * Shows a confirmation dialog for deleting one or more messages and passes the state of its
 * checkbox to a Listener when the user presses OK. The message text depends on how many messages
 * there are, the checkbox label on the peer kind, and the checkbox visibility on
 * ConversationHelper.canDeleteMessages. Both entry points return a dialog that is already showing,
 * and Cancel closes it without notifying.
 */
package com.cyroro.im.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cyroro.im.R;
import com.cyroro.im.model.Message;
import com.cyroro.im.model.peer.Email;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.sdk.util.ConversationHelper;

import java.util.Collection;
import java.util.Collections;

public class MessageDeleteDialog {

    public interface Listener {

        void onConfirm(boolean deleteAll);

    }

    public static Dialog createDialog(Context context, Peer peer, Message message, final Listener listener) {
        return createDeleteDialog(context, peer, Collections.singletonList(message), listener);
    }

    /**
     * A size of exactly 1 uses the singular text; any other size, including 0 for an empty
     * collection, formats the plural text with the count, so 3 messages fill
     * messages_delete_confirm with 3.
     */
    public static Dialog createDeleteDialog(Context context, Peer peer, Collection<Message> messages, final Listener listener) {
        String checkboxText = getCheckBoxText(context, peer);
        final String confirmationText = messages.size() == 1 ? context.getString(R.string.message_delete_confirm) :
                context.getString(R.string.messages_delete_confirm, messages.size());
        boolean isReportAllowed = ConversationHelper.canDeleteMessages(peer, messages);

        // The parent is null because the AlertDialog supplies the container through setView.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_message_delete, null);
        TextView confirmationTextView = ((TextView) view.findViewById(R.id.confirmation_text));
        final CheckBox deleteAllCheckbox = ((CheckBox) view.findViewById(R.id.delete_all_checkbox));

        confirmationTextView.setText(confirmationText);
        deleteAllCheckbox.setText(checkboxText);
        // A hidden checkbox cannot be changed by the user, so the listener then receives whatever
        // checked state the layout gives it.
        deleteAllCheckbox.setVisibility(isReportAllowed ? View.VISIBLE : View.GONE);

        // show() both creates and displays the dialog and returns it, so callers get a visible
        // dialog.
        return new AlertDialog.Builder(context)
                .setView(view)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> onPositiveClick(listener, deleteAllCheckbox, dialog, which))
                .show();
    }

    private static void onPositiveClick(Listener listener, CheckBox deleteAllCheckbox, DialogInterface dialog, int which) {
        notifyListener(listener, deleteAllCheckbox.isChecked());
    }

    private static void notifyListener(Listener listener, boolean isChecked) {
        if (listener != null) {
            listener.onConfirm(isChecked);
        }
    }

    /**
     * A User puts its name and an Email its address into the with-report text; any other peer,
     * including null, gets the text without a placeholder.
     */
    private static String getCheckBoxText(Context context, Peer peer) {
        String text;
        if (peer instanceof User) {
            text = context.getString(R.string.message_delete_checkbox_for_other_user_with_report, ((User) peer).getName());
        } else if (peer instanceof Email) {
            text = context.getString(R.string.message_delete_checkbox_for_other_user_with_report,
                    ((Email) peer).getEmail());
        } else {
            text = context.getString(R.string.message_delete_checkbox_for_other_user_without_report);
        }
        return text;
    }

}
