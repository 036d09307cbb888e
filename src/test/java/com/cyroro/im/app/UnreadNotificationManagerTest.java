/*
 * Feeds batches of UnreadMessagesNotification to UnreadNotificationManager and reads back what it
 * posted through Robolectric's notification-manager shadow. Each organization's notification is
 * looked up by the tag "unread_messages" with the organization id as its notification id. A second
 * showNotifications call then checks that organizations missing from the new batch lose their
 * notification, and cancelAll clears the rest.
 */
package com.cyroro.im.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.cyroro.im.sdk.model.proxy.ChatProxy;
import com.cyroro.im.model.Message;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.sdk.unread.model.UnreadMessagesNotification;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * One unread notification per organization: its message count, a tap that opens the only chat
 * or else the organization, and removal once the organization has nothing unread.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UnreadNotificationManagerTest {

    /**
     * The tag the manager posts under; together with the organization id it picks out one
     * notification.
     */
    private static final String TAG = "unread_messages";

    /**
     * A chat peer with only its organization, rid and title set.
     */
    private static Peer chat(int organizationId, int rid) {
        ChatProxy chat = new ChatProxy();
        chat.setOrganizationId(organizationId);
        chat.setRid(rid);
        chat.setTitle("chat " + rid);
        return chat;
    }

    /**
     * One text line and one message entry per unread message, so both lists have length messages;
     * chats go into a Set, so repeats count once.
     */
    private static UnreadMessagesNotification unread(int organizationId, int messages, Peer... chats) {
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < messages; i++) {
            lines.add("line " + i);
        }
        // The messages are nulls; for 2 messages the list is [null, null], and the test checks
        // only the resulting count.
        List<Message> notified = new ArrayList<>(Collections.<Message>nCopies(messages, null));
        Set<Peer> chatSet = new HashSet<>(Arrays.asList(chats));
        return new UnreadMessagesNotification(organizationId, "org " + organizationId, lines,
                "summary", notified, chatSet, null);
    }

    @Test
    public void showsCountsOpensChatOrOrganizationAndRemovesReadOrganizations() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowNotificationManager shadow = shadowOf(
                (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // Settings come from the app; the two trailing arguments are passed as null.
        UnreadNotificationManager manager = new UnreadNotificationManager(app,
                SettingsManager.getInstance(app), null, null);

        // Organization 7 has one chat and two messages, 8 has two chats and three messages, 9 has
        // no messages at all.
        manager.showNotifications(Arrays.asList(
                unread(7, 2, chat(7, 5)),
                unread(8, 3, chat(8, 1), chat(8, 2)),
                unread(9, 0)));

        // Two notifications: the zero-message organization 9 gets none.
        assertEquals(2, shadow.size());
        Notification single = shadow.getNotification(TAG, 7);
        // number carries the message count, 2 for organization 7.
        assertEquals(2, single.number);
        // With a single chat the tap opens that conversation.
        assertEquals("com.cyroro.im.action.OPEN_CONVERSATION",
                shadowOf(single.contentIntent).getSavedIntent().getAction());
        Notification several = shadow.getNotification(TAG, 8);
        assertEquals(3, several.number);
        // With two chats the tap opens the organization instead, carrying its id 8 in the ORG_RID
        // extra.
        assertEquals(8, shadowOf(several.contentIntent).getSavedIntent()
                .getIntExtra("com.cyroro.im.extra.ORG_RID", -1));
        assertNull(shadow.getNotification(TAG, 9));

        // A batch naming only organization 8 must remove 7's notification and keep 8's.
        manager.showNotifications(Collections.singletonList(unread(8, 1, chat(8, 1))));
        assertNull(shadow.getNotification(TAG, 7));
        assertNotNull(shadow.getNotification(TAG, 8));

        // cancelAll must clear every notification the manager posted.
        manager.cancelAll();
        assertEquals(0, shadow.size());
    }
}
