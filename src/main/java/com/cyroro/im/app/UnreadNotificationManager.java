package com.cyroro.im.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.cyroro.im.MainActivity;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.sdk.R;
import com.cyroro.im.sdk.converter.UnreadMessagesConverter;
import com.cyroro.im.sdk.interactor.UnreadMessagesInteractor;
import com.cyroro.im.sdk.session.util.MessagesNotificationResolver;
import com.cyroro.im.sdk.unread.model.UnreadMessagesNotification;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Shows one notification per organization with unread messages: its title, a line per message,
 * a summary and the message count. Tapping it opens the chat when all messages come from one
 * chat, else the organization's main screen. Organizations that have nothing unread any more lose
 * their notification.
 */
public class UnreadNotificationManager {

    private static final String TAG = "UnreadNotificationManager";

    /**
     * Notifications are posted under this tag with the organization id as their id.
     */
    private static final String NOTIFICATION_TAG = "unread_messages";

    private final Context context;
    private final SettingsManager settingsManager;
    private final UnreadMessagesInteractor unreadMessagesInteractor;
    private final MessagesNotificationResolver messagesNotificationResolver;
    private final NotificationManager notificationManager;

    /**
     * Organizations whose notification is shown now. Read and written on the main thread only.
     */
    private final Set<Integer> shownOrganizations = new HashSet<>();

    private Subscription unreadSubscription;

    public UnreadNotificationManager(Context context,
                                     SettingsManager settingsManager,
                                     UnreadMessagesInteractor unreadMessagesInteractor,
                                     MessagesNotificationResolver messagesNotificationResolver) {
        this.context = context;
        this.settingsManager = settingsManager;
        this.unreadMessagesInteractor = unreadMessagesInteractor;
        this.messagesNotificationResolver = messagesNotificationResolver;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Reloads the unread messages and replaces the shown notifications with them. A reload that is
     * still running is dropped.
     */
    public void showUnreadMessages() {
        if (unreadSubscription != null) {
            unreadSubscription.unsubscribe();
        }
        // Message text is shown only with the in-app preview setting on (and where the chat's
        // own notification settings allow previews).
        UnreadMessagesConverter converter = new UnreadMessagesConverter(context,
                messagesNotificationResolver, settingsManager.isInAppPreview());
        unreadSubscription = unreadMessagesInteractor.getUnreadMessages()
                .map(converter)
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showNotifications, UnreadNotificationManager::onUnreadError);
    }

    static void onUnreadError(Throwable throwable) {
        TPLog.error(TAG, "[showUnreadMessages] failed: %s", throwable);
    }

    final void showNotifications(List<UnreadMessagesNotification> notifications) {
        Set<Integer> stale = new HashSet<>(shownOrganizations);
        for (UnreadMessagesNotification notification : notifications) {
            if (notification.getLines().isEmpty()) {
                // Every message there is muted or in the open chat.
                continue;
            }
            notificationManager.notify(NOTIFICATION_TAG, notification.getOrganizationId(),
                    buildNotification(notification));
            shownOrganizations.add(notification.getOrganizationId());
            stale.remove(notification.getOrganizationId());
        }
        for (Integer organizationId : stale) {
            notificationManager.cancel(NOTIFICATION_TAG, organizationId);
            shownOrganizations.remove(organizationId);
        }
    }

    private Notification buildNotification(UnreadMessagesNotification notification) {
        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        for (String line : notification.getLines()) {
            inboxStyle.addLine(line);
        }
        inboxStyle.setBigContentTitle(notification.getTitle());
        inboxStyle.setSummaryText(notification.getSummary());

        int defaults = 0;
        if (settingsManager.isInAppSounds()) {
            defaults |= Notification.DEFAULT_SOUND;
        }
        if (settingsManager.isInAppVibrate()) {
            defaults |= Notification.DEFAULT_VIBRATE;
        }

        List<String> lines = notification.getLines();
        return new NotificationCompat.Builder(context)
                .setContentTitle(notification.getTitle())
                .setContentText(lines.get(lines.size() - 1))
                .setSmallIcon(R.drawable.ic_session_notification)
                .setAutoCancel(true)
                .setDefaults(defaults)
                .setNumber(notification.getMessages().size())
                .setStyle(inboxStyle)
                .setContentIntent(createContentIntent(notification))
                .build();
    }

    private PendingIntent createContentIntent(UnreadMessagesNotification notification) {
        Set<Peer> chats = notification.getChats();
        Intent intent;
        if (chats.size() == 1) {
            intent = MainActivity.createConversationIntent(context, chats.iterator().next());
        } else {
            intent = MainActivity.createOrganizationIntent(context, notification.getOrganizationId());
        }
        // One request code per organization, so each notification keeps its own intent.
        return PendingIntent.getActivity(context, notification.getOrganizationId(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Removes every unread-messages notification, e.g. on logout.
     */
    public void cancelAll() {
        if (unreadSubscription != null) {
            unreadSubscription.unsubscribe();
        }
        for (Integer organizationId : shownOrganizations) {
            notificationManager.cancel(NOTIFICATION_TAG, organizationId);
        }
        shownOrganizations.clear();
    }
}
