package com.cyroro.im.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.cyroro.im.MainActivity;
import com.cyroro.im.R;
import com.cyroro.im.common.RxAsync;
import com.cyroro.im.common.android.LifecycleService;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.Message;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.sdk.dao.util.MessageUtil;
import com.cyroro.im.sdk.file.model.FileState;
import com.cyroro.im.sdk.file.model.FileStateIdle;
import com.cyroro.im.sdk.file.model.FileStateInProgress;
import com.cyroro.im.sdk.file.upload.UploadManager;
import com.cyroro.im.sdk.model.Messages;
import com.cyroro.im.sdk.service.ChatService;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Started service that shows a foreground upload notification while an upload is in progress and
 * removes it when uploads go idle. The upload counterpart of DownloadNotificationService.
 */
public class UploadNotificationService extends LifecycleService {

    private static final String TAG = "UploadNotificationService";

    private static final int NOTIFICATION_ID = -10004;

    UploadManager uploadManager;
    ChatService chatService;

    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;

    private Subscription fileStateSubscription;
    private Subscription progressSubscription;

    private boolean notificationShown;

    public static void start(Context context) {
        context.startService(new Intent(context, UploadNotificationService.class));
    }

    public static void stop(Context context) {
        context.stopService(new Intent(context, UploadNotificationService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();

        DIContext.getInstance().getAndroidServiceComponent().inject(this);

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationBuilder = new NotificationCompat.Builder(UploadNotificationService.this)
                .setContentTitle(getString(R.string.upload_notification_title))
                .setContentText("Upload in progress")
                .setTicker("Uploading...")
                .setProgress(0, 0, true)
                .setWhen(0)
                .setShowWhen(true)
                .setUsesChronometer(false)
                .setOngoing(true)
                .setSmallIcon(R.drawable.ic_file_loading_white_24dp)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

        fileStateSubscription = uploadManager.observeUploadStates()
                .subscribe(this::handleFileState, UploadNotificationService::logError);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (fileStateSubscription != null) fileStateSubscription.unsubscribe();
        if (progressSubscription != null) progressSubscription.unsubscribe();

        stopForeground(true);
    }

    private void handleFileState(FileState state) {
        TPLog.verbose(TAG, "[handleFileState] %s", state);
        if (state instanceof FileStateIdle) {
            RxAsync.of(AndroidSchedulers.mainThread()).execute(this::cancelNotification);
        } else if (state instanceof FileStateInProgress) {
            showProgress((FileStateInProgress) state);
        }
    }

    final void cancelNotification() {
        stopForeground(true);
        notificationManager.cancel(NOTIFICATION_ID);
        notificationShown = false;
    }

    /**
     * The task's client id is the id of the message being sent; uploads that belong to no message
     * (0 or below, e.g. profile photos) show no notification.
     */
    private void showProgress(FileStateInProgress stateProgress) {
        long messageId = stateProgress.getTask().getId().getClientId();

        if (messageId > 0) {
            if (progressSubscription != null) progressSubscription.unsubscribe();

            progressSubscription = chatService.loadMessagesSince(messageId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(messages -> showMessageById(messageId, messages), UploadNotificationService::logError);
        }
    }

    private void showMessageById(long messageId, Messages uiMessages) {
        Message message = uiMessages.getMessage(messageId);
        if (message != null && !notificationShown) {
            showNotification(message, uiMessages.getPeer(message.getToRid()));
            notificationShown = true;
        }
    }

    private static void logError(Throwable e) {
        TPLog.error(TAG, "[showProgress] failed: %s", e);
    }

    private void showNotification(Message message, Peer peer) {
        String contentTitle = message.getMediaName() != null
                ? message.getMediaName()
                : MessageUtil.getPreviewText(this, message);
        PendingIntent pendingIntent = PendingIntent.getActivity(this,
                0, MainActivity.createConversationIntent(this, peer), PendingIntent.FLAG_CANCEL_CURRENT);
        Notification notification = notificationBuilder
                .setContentIntent(pendingIntent)
                .setContentTitle(contentTitle)
                .setProgress(0, 0, true)
                .build();

        startForeground(NOTIFICATION_ID, notification);
    }
}
