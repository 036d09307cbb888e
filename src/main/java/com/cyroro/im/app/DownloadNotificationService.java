/*
 * Mirrors file downloads in an ongoing notification. On create the service injects its managers,
 * prepares one reusable builder and subscribes to the download manager's state stream. An
 * in-progress state loads the task's message through the chat service, then promotes the service
 * to the foreground with that message's title and a tap target for its peer's conversation. An
 * idle state removes the notification. The notificationShown flag limits each run to one
 * notification: it is set on first show and cleared only by cancelNotification.
 */
package com.cyroro.im.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.cyroro.im.MainActivity;
import com.cyroro.im.common.RxAsync;
import com.cyroro.im.common.android.LifecycleService;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.Message;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.sdk.R;
import com.cyroro.im.sdk.dao.util.MessageUtil;
import com.cyroro.im.sdk.file.download.DownloadManager;
import com.cyroro.im.sdk.file.model.FileState;
import com.cyroro.im.sdk.file.model.FileStateIdle;
import com.cyroro.im.sdk.file.model.FileStateInProgress;
import com.cyroro.im.sdk.model.Messages;
import com.cyroro.im.sdk.service.ChatService;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class DownloadNotificationService extends LifecycleService {

    private static final String TAG = "DownloadNotificationService";

    private static final int NOTIFICATION_ID = -10003;

    DownloadManager downloadManager;
    ChatService chatService;

    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;

    private Subscription fileStateSubscription;
    private Subscription progressSubscription;

    private boolean notificationShown;

    public static void start(Context context) {
        context.startService(new Intent(context, DownloadNotificationService.class));
    }

    public static void stop(Context context) {
        context.stopService(new Intent(context, DownloadNotificationService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Injection has to come before the subscription below, because it fills downloadManager
        // and chatService. DIContext.init must already have run.
        DIContext.getInstance().getAndroidServiceComponent().inject(this);

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The initial settings stay on this builder. showNotification only overwrites the title,
        // content intent and progress each time it builds.
        notificationBuilder = new NotificationCompat.Builder(DownloadNotificationService.this)
                .setContentTitle(getString(2131362783))
                .setContentText("Download in progress")
                .setTicker("Downloading...")
                .setProgress(0, 0, true)
                .setWhen(0)
                .setShowWhen(true)
                .setUsesChronometer(false)
                .setOngoing(true)
                .setSmallIcon(R.drawable.ic_file_download_white_24dp)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

        fileStateSubscription = downloadManager.observeDownloads()
                .subscribe(state -> {
                    handleFileState(state);
                });
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Ending both subscriptions stops further state and message callbacks after destruction.
        // stopForeground(true) also removes the notification.
        if (fileStateSubscription != null) fileStateSubscription.unsubscribe();
        if (progressSubscription != null) progressSubscription.unsubscribe();

        stopForeground(true);
    }

    private void handleFileState(FileState state) {
        TPLog.verbose(TAG, "[handleFileState] %s", state);
        if (state instanceof FileStateIdle) {
            scheduleCancel();
        } else if (state instanceof FileStateInProgress) {
            showProgress((FileStateInProgress) state);
        }
    }

    private void scheduleCancel() {
        // cancelNotification is passed to RxAsync with the Android main-thread scheduler instead
        // of being called directly from the state callback.
        RxAsync.of(AndroidSchedulers.mainThread()).execute(this::cancelNotification);
    }

    final void cancelNotification() {
        stopForeground(true);
        notificationManager.cancel(NOTIFICATION_ID);
        // Clearing the flag lets the next download show a fresh notification.
        notificationShown = false;
    }

    private void showProgress(FileStateInProgress stateProgress) {
        long messageId = stateProgress.getTask().getId().getClientId();

        // Tasks whose client id is zero or negative are ignored, and any current notification
        // stays as it is.
        if (messageId > 0) {
            // Each qualifying progress state replaces the previous message load, so only the
            // latest task's result reaches showMessageById.
            if (progressSubscription != null) progressSubscription.unsubscribe();

            progressSubscription = chatService.loadMessagesSince(messageId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(messages -> showMessageById(messageId, messages), DownloadNotificationService::logError);
        }
    }

    private void showMessageById(long messageId, Messages uiMessages) {
        Message message = uiMessages.getMessage(messageId);
        // Because of the flag, repeated progress events in one run never rebuild the notification.
        // A message missing from the loaded set shows nothing.
        if (message != null && !notificationShown) {
            showNotification(message, uiMessages.getPeer(message.getToRid()));
            notificationShown = true;
        }
    }

    private static void logError(Throwable e) {
        TPLog.error(TAG, "[showProgress] failed: %s", e);
    }

    private void showNotification(Message message, Peer peer) {
        // The media name is used as the title when present; otherwise a preview text of the
        // message is used.
        String contentTitle = message.getMediaName() != null
                ? message.getMediaName()
                : MessageUtil.getPreviewText(this, message);
        PendingIntent pendingIntent = createPendingIntent(peer);
        Notification notification = notificationBuilder
                .setContentIntent(pendingIntent)
                .setContentTitle(contentTitle)
                .setProgress(0, 0, true)
                .build();

        startForeground(NOTIFICATION_ID, notification);
    }

    private PendingIntent createPendingIntent(Peer peer) {
        // With FLAG_CANCEL_CURRENT, a matching pending intent left from an earlier call is
        // canceled and replaced, so the notification carries the intent built for this peer.
        return PendingIntent.getActivity(this,
                0, MainActivity.createConversationIntent(this, peer), PendingIntent.FLAG_CANCEL_CURRENT
        );
    }
}
