/*
 * Handles the broadcast sent when the invitation notification is tapped: it empties the stored
 * invitation list and then opens the organizations list.
 */
package com.cyroro.im.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyroro.im.notifications.storage.NewOrganizationInvitationStore;
import com.cyroro.im.organizations.OrganizationsListActivity;

public class OpenInvitationReceiver extends BroadcastReceiver {

    public static final String INVITATION_INTENT_AVTION = "com.cyroro.im.action.OPEN_INVITATION_NOTIFICATION";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Intents with any other action are ignored and leave the store unchanged.
        if (INVITATION_INTENT_AVTION.equals(intent.getAction())) {
            NewOrganizationInvitationStore.clearInvitations(context);
            OrganizationsListActivity.start(context, true);
        }
    }
}
