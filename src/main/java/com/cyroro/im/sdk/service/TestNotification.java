/*
 * Posts a simple local notification showing the given text, with a fixed title, green accent
 * colour, a small icon, the default notification sound and auto-cancel on tap. It always uses
 * notification id 0, so each new call replaces the previous notification instead of stacking a new
 * one.
 */
package com.cyroro.im.sdk.service;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.cyroro.im.sdk.R;

public class TestNotification {

    public static void show(Context context, String text) {
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(context)
                        .setContentTitle("Contoso Test")
                        .setColor(Color.GREEN)
                        .setContentText(text)
                        .setSmallIcon(R.drawable.ic_audiotrack_white_24dp)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri);

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(0, notificationBuilder.build());
    }
}
