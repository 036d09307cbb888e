/*
 * Keeps one summary notification in step with the stored list of pending organization invitations.
 * addInvitation and removeInvitation first change NewOrganizationInvitationStore, then
 * updateNotification rebuilds everything from the store. It cancels id -10002 when no invitations
 * remain; otherwise it posts an inbox-style list with one line per organization and a count.
 * Tapping it sends a broadcast to OpenInvitationReceiver, which clears the store.
 */
package com.cyroro.im.notifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.cyroro.im.app.SettingsManager;
import com.cyroro.im.model.organization.Organization;
import com.cyroro.im.notifications.storage.NewOrganizationInvitationStore;
import com.cyroro.im.sdk.R;

import java.util.ArrayList;
import java.util.List;

public class NewOrganizationInvitationNotification {

    public static void addInvitation(Context context, Organization organization) {
        NewOrganizationInvitationStore.addInvitation(context, organization);
        // Must run after the store write, because updateNotification reads the store and not the
        // argument.
        updateNotification(context);
    }

    public static void removeInvitation(Context context, Organization organization) {
        NewOrganizationInvitationStore.removeInvitation(context, organization);
        updateNotification(context);
    }

    private static void updateNotification(Context context) {
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent openIntent = new Intent(OpenInvitationReceiver.INVITATION_INTENT_AVTION);
        // With request code 0 and no flags, a matching existing PendingIntent is reused unchanged.
        PendingIntent openIntentPending = PendingIntent.getBroadcast(
                context,
                0,
                openIntent,
                0);

        // buildInboxStyle fills this list as a side effect, so afterwards its size is the number
        // of stored invitations; a null store result leaves it empty.
        List<Organization> invitations = new ArrayList<>();
        NotificationCompat.InboxStyle inboxStyle = buildInboxStyle(context, invitations);

        // Only the invitation summary is removed; other notifications of this app stay.
        if (invitations.size() == 0) {
            mNotificationManager.cancel(-10002);
            return;
        }

        int n = invitations.size();
        // n is passed twice, once to choose the plural form and once as the format argument, so 3
        // invitations pick the locale's form for 3 and show the number 3.
        String text = context.getResources().getQuantityString(R.plurals.n_community_invite, n, n);
        inboxStyle.setBigContentTitle(context.getString(R.string.new_community_invitation_event));
        inboxStyle.setSummaryText(text);


        // get settings state
        SettingsManager settingsManager = SettingsManager.getInstance(context);
        boolean soundEnabled = settingsManager.isInAppSounds();
        boolean vibrateEnabled = settingsManager.isInAppVibrate();

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);

        int defaults = 0;
        Uri alarmSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        if (soundEnabled) {
            mBuilder.setSound(alarmSoundUri);
            defaults |= Notification.DEFAULT_SOUND;
        } else {
            mBuilder.setSound(null);
        }
        if (vibrateEnabled) {
            defaults |= Notification.DEFAULT_VIBRATE;
        } else {
            mBuilder.setVibrate(new long[]{-1});
        }

        // The same count appears in the content text, the inbox summary and the badge number set
        // below.
        mBuilder.setContentTitle(context.getString(R.string.new_community_invitation_event))
                .setColor(context.getResources().getColor(R.color.session_notification_color))
                .setContentText(text)
                .setSmallIcon(R.drawable.ic_session_notification)
                .setAutoCancel(true)
                .setDefaults(defaults)
                .setContentIntent(openIntentPending)
                .setStyle(inboxStyle)
                .setNumber(n);


        // Same id as the cancel above, so each update replaces the previous summary rather than
        // stacking a new one.
        mNotificationManager.notify(-10002, mBuilder.build());
    }

    private static NotificationCompat.InboxStyle buildInboxStyle(Context context, List<Organization> total) {
        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        // The store is read afresh on every update, and the template is formatted with one
        // organization name per line.
        List<Organization> invitations = NewOrganizationInvitationStore.getInvitations(context);
        String fmt = context.getString(R.string.new_community_invitation_event_description);
        if (invitations != null) {
            for (Organization organization : invitations) {
                inboxStyle.addLine(String.format(fmt, organization.getName()));
            }
            total.addAll(invitations);
        }

        return inboxStyle;
    }
}
