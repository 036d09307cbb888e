/*
 * Posts a notification about a newly detected authorization; tapping it opens the active-sessions
 * settings screen. Sound and vibration follow the in-app settings read from SettingsManager at
 * call time. Each call uses the fixed id -10001, so a new call replaces the previous notification
 * instead of adding another.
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
import com.cyroro.im.sdk.R;
import com.cyroro.im.settings.sessions.SettingsActiveSessionsActivity;

public class NewAuthorizationNotification {

    public static void show(Context context, String message) {
        Intent intent = new Intent(context, SettingsActiveSessionsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);

        // FLAG_UPDATE_CURRENT with request code 0 makes repeated calls reuse one PendingIntent and
        // refresh its extras instead of creating a new one.
        PendingIntent openSessionsPendingIntent = PendingIntent.getActivity(
                context,
                0, // requestCode
                intent, // intent
                PendingIntent.FLAG_UPDATE_CURRENT); // flags

        // get settings state
        SettingsManager settingsManager = SettingsManager.getInstance(context);
        boolean soundEnabled = settingsManager.isInAppSounds();
        boolean vibrateEnabled = settingsManager.isInAppVibrate();

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);

        int defaults = 0;
        Uri alarmSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Enabled options are added to the defaults flags, while disabled ones are set explicitly
        // so no default sound plays.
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

        mBuilder
                .setContentTitle(context.getString(R.string.new_authorization_detected))
                .setColor(context.getResources().getColor(R.color.session_notification_color))
                .setContentText(message)
                .setSmallIcon(R.drawable.ic_session_notification)
                .setAutoCancel(true)
                .setDefaults(defaults)
                .setContentIntent(openSessionsPendingIntent);

        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The invitation summary uses -10002, so these two notifications never replace each other.
        mNotificationManager.notify(-10001, mBuilder.build());
    }
}
