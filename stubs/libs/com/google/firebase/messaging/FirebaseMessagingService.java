// Stand-in for Firebase Cloud Messaging (com.google.firebase, not served for the support library; plain, no push service): the service push messages are handed to (started with action "com.google.firebase.MESSAGING_EVENT" or "com.google.android.c2dm.intent.RECEIVE" and the message as extras).
// deliver is the push service's side: a message sent to this app instance's token reaches the app's messaging service.
package com.google.firebase.messaging;

import android.app.ActivityThread;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.IBinder;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.Map;

public class FirebaseMessagingService extends Service {
    public static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";

    public void onMessageReceived(RemoteMessage message) {
    }

    /** Hands a data message for token to the app's service for ACTION_MESSAGING_EVENT, when token is this app instance's. */
    public static void deliver(String token, Map<String, String> data) {
        Application app = token.equals(FirebaseInstanceId.getInstance().d()) ? ActivityThread.currentApplication() : null;
        if (app == null) return;
        Intent intent = new Intent(ACTION_MESSAGING_EVENT).setPackage(app.getPackageName());
        for (Map.Entry<String, String> e : data.entrySet()) intent.putExtra(e.getKey(), e.getValue());
        ResolveInfo service = app.getPackageManager().resolveService(intent, 0);
        if (service == null) return;
        intent.setClassName(service.serviceInfo.packageName, service.serviceInfo.name);
        new Handler(app.getMainLooper()).post(() -> app.startService(intent));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && (ACTION_RECEIVE.equals(intent.getAction()) || ACTION_MESSAGING_EVENT.equals(intent.getAction()))) {
            // Every message reaches onMessageReceived here, unlike Firebase, which shows a
            // notification message itself while the app is in the background.
            onMessageReceived(new RemoteMessage(intent.getExtras()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
