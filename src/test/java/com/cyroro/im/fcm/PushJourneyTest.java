package com.cyroro.im.fcm;

import static com.cyroro.im.sdk.call.CallJourneyTest.await;
import static com.cyroro.im.sdk.call.CallJourneyTest.launch;
import static com.cyroro.im.sdk.call.CallJourneyTest.next;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import com.cyroro.im.chat.ChatActivity;
import com.cyroro.im.java.sdk.protocol.DeliveryPolicy;
import com.cyroro.im.java.sdk.protocol.RpcSession;
import com.cyroro.im.java.sdk.protocol.Session;
import com.cyroro.im.java.tl.api.requests.auth.TLAuthorizeAccount;
import com.cyroro.im.java.tl.api.requests.auth.TLSendCode;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.api.models.auth.TLSentCode;
import com.cyroro.im.sdk.SdkManager;
import com.cyroro.im.sdk.call.CallJourneyTest;
import com.cyroro.im.sdk.call.CallJourneyTest.Remote;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.LocalServer;

/**
 * Push and notifications from the start: the signed-in device registers its push token with the
 * server, a message from another user while no screen is open shows the unread notification that
 * opens the chat, and a sign-in from a second client shows the new-authorization notification.
 */
@RunWith(RobolectricTestRunner.class)
public class PushJourneyTest {
    private static final String BADGE = "android.intent.action.BADGE_COUNT_UPDATE";

    @BeforeClass
    public static void startServer() throws Exception {
        CallJourneyTest.startServer();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void registersThenNotifiesMessagesAndNewSignIns() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<?> screen = CallJourneyTest.signUp(SdkManager.getInstance().getComponent(), "15550801");

        // sign-in starts the registration service: the stand-in's token reaches the server
        Intent register = null;
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (TPFcmRegService.ACTION_REGISTER.equals(i.getAction())) register = i;
        }
        Robolectric.buildService(TPFcmRegService.class, register).create().startCommand(0, 1);
        await("token registered", () -> TPFcmPrefs.isSent(app));
        assertEquals(FirebaseInstanceId.getInstance().d(), TPFcmPrefs.getToken(app));

        // in the background (the app's screen stopped) a message arrives: one unread with its badge, a tap opens its chat
        screen.pause().stop();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        ResolveInfo launcher = new ResolveInfo(); // the device's home screen, which takes badge counts
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "home";
        launcher.activityInfo.name = "home.Launcher";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), launcher);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(BADGE), launcher);
        new Remote("15550802", "Bob", "15550801");
        await("unread notification", () -> manager.getActiveNotifications().length == 1);
        Notification unread = manager.getActiveNotifications()[0].getNotification();
        assertEquals(1, unread.number);
        await("badge", () -> shadowOf(app).getBroadcastIntents().stream().anyMatch(b -> BADGE.equals(b.getAction())
                && b.getIntExtra("badge_count", -1) == 1));
        launch(shadowOf(unread.contentIntent).getSavedIntent());
        next(ChatActivity.class);

        // a second client signs in as the same phone: the app tells of the new authorization
        Session other = new RpcSession.Builder(CallJourneyTest.context)
                .withAuthData(CallJourneyTest.context.getAuthData().get(30, TimeUnit.SECONDS)).build();
        other.connect();
        RpcSession rpc = (RpcSession) other;
        String hash = ((TLSentCode) rpc.sendCall((TLCall) new TLSendCode("15550801", 0, 0, "en"), null, DeliveryPolicy.FULL, 20000)
                .get(30, TimeUnit.SECONDS)).getPhoneCodeHash();
        rpc.sendCall((TLCall) new TLAuthorizeAccount("15550801", hash, LocalServer.code("15550801")), null, DeliveryPolicy.FULL, 20000)
                .get(30, TimeUnit.SECONDS);
        await("new-authorization notification", () -> shadowOf(manager).getNotification(-10001) != null);
    }
}
