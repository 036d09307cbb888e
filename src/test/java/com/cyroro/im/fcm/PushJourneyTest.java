package com.cyroro.im.fcm;

import static com.cyroro.im.sdk.call.CallJourneyTest.await;
import static com.cyroro.im.sdk.call.CallJourneyTest.launch;
import static com.cyroro.im.sdk.call.CallJourneyTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.cyroro.im.MainActivity;
import com.cyroro.im.R;
import com.cyroro.im.app.DownloadNotificationService;
import com.cyroro.im.app.UploadNotificationService;
import com.cyroro.im.chat.ChatActivity;
import com.cyroro.im.chat.ChatAdapter;
import com.cyroro.im.chat.OtherClient;
import com.cyroro.im.db.peer.TPUserRid;
import com.cyroro.im.java.sdk.protocol.DeliveryPolicy;
import com.cyroro.im.java.sdk.protocol.RpcSession;
import com.cyroro.im.java.sdk.protocol.Session;
import com.cyroro.im.java.tl.api.models.TLInputFile;
import com.cyroro.im.java.tl.api.models.TLInputMediaUploadedDocument;
import com.cyroro.im.java.tl.api.models.messages.TLInputMessageContentMedia;
import com.cyroro.im.java.tl.api.models.TLInputPeerUser;
import com.cyroro.im.java.tl.api.models.storage.TLUploadTypeDocument;
import com.cyroro.im.java.tl.api.requests.auth.TLAuthorizeAccount;
import com.cyroro.im.java.tl.api.requests.auth.TLSendCode;
import com.cyroro.im.java.tl.api.requests.messages.TLSendMessage;
import com.cyroro.im.java.tl.api.requests.storage.TLInitUpload;
import com.cyroro.im.java.tl.api.requests.storage.TLSaveFilePart;
import com.cyroro.im.java.tl.base.Bytes;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.api.models.auth.TLSentCode;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.sdk.SdkManager;
import com.cyroro.im.sdk.call.CallJourneyTest;
import com.cyroro.im.sdk.call.CallJourneyTest.Remote;
import com.cyroro.im.sdk.di.SdkComponent;
import com.cyroro.im.sdk.service.TPFcmService;
import com.cyroro.im.sdk.session.TPSyncService;
import com.cyroro.im.sdk.util.AudioRecordUtils;

import com.google.firebase.iid.FirebaseInstanceId;

import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;

import stubserver.LocalServer;

/**
 * Push and notifications from the start: the signed-in device registers its push token with the
 * server, a message from another user while no screen is open shows the unread notification that
 * opens the chat, a message while the session is stopped comes by push and wakes it, a sign-in from
 * a second client shows the new-authorization notification, an upload and a download show their
 * progress notifications, and logging out unregisters the push token.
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
        SdkComponent sdk = SdkManager.getInstance().getComponent();
        ActivityController<?> screen = CallJourneyTest.signUp("15550801");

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

        // the session stops in the background: Carol's document comes by push, which wakes the session to fetch it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        ActivityManager.RunningAppProcessInfo background = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        background.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(background));
        OtherClient carol = new OtherClient(CallJourneyTest.org, "15550803", "Carol");
        carol.callIn(new TLInitUpload(42L, 10, new TLUploadTypeDocument(), 10));
        carol.callIn(new TLSaveFilePart(42L, 0, new Bytes("0123456789".getBytes())));
        carol.callIn(new TLSendMessage(new TLInputPeerUser(sdk.daoManager().getUser(CallJourneyTest.org).getPeerRid().getUserRid(), 0L),
                new TLInputMessageContentMedia("", new TLInputMediaUploadedDocument(
                new TLInputFile(42L, 1, "a.txt", ""), "text/plain", Collections.emptyList())), 9L));
        Robolectric.buildService(TPFcmService.class, started(TPFcmService.class)).create().startCommand(0, 1);
        Robolectric.buildService(TPSyncService.class, started(TPSyncService.class)).create().startCommand(0, 1);
        await("pushed message notified", () -> manager.getActiveNotifications()[0].getNotification().number == 2);

        // a tap on the first notification opens Bob's chat
        launch(shadowOf(unread.contentIntent).getSavedIntent());
        ChatActivity chat = (ChatActivity) launch(next(ChatActivity.class));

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

        // a voice message goes up: the upload service the app starts shows its progress until the upload ends
        Uri voice = AudioRecordUtils.startRecording(app);
        Thread.sleep(600);
        AudioRecordUtils.stopRecording(voice);
        AtomicReference<ServiceController<?>> service = new AtomicReference<>();
        while (shadowOf(app).getNextStoppedService() != null) { } // earlier stops are not this one
        LocalServer.whileBusy(() -> {
            chat.onRecordingFinished(voice);
            service.set(Robolectric.buildService(UploadNotificationService.class, started(UploadNotificationService.class)).create());
            await("upload progress", () -> progressShown(manager, -10004));
        });
        stopWhenAsked(service.get());
        await("upload ended", () -> shadowOf(manager).getNotification(-10004) == null);
        // Back leaves the chat the notification opened (the task's root) for the main screen
        shadowOf(app).clearNextStartedActivities(); // earlier starts are not this one
        chat.onBackPressed();
        assertTrue(chat.isFinishing());
        next(MainActivity.class);

        // a tap on Carol's document downloads it: the download service the app starts shows its progress until it ends
        Peer carolPeer = sdk.peerService().findPeer(CallJourneyTest.org, new TPUserRid(carol.id)).toBlocking().first();
        ChatActivity carolChat = (ChatActivity) launch(new Intent(app, ChatActivity.class).putExtra("peer", carolPeer));
        ChatAdapter adapter = (ChatAdapter) ((RecyclerView) carolChat.findViewById(R.id.chat_list)).getAdapter();
        await("document shown", () -> adapter.getFirstMessageWithRid() != null);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        while (shadowOf(app).getNextStoppedService() != null) { }
        LocalServer.whileBusy(() -> {
            carolChat.onDocumentClick(null, adapter.indexOfMessage(adapter.getFirstMessageWithRid()));
            service.set(Robolectric.buildService(DownloadNotificationService.class, started(DownloadNotificationService.class)).create());
            await("download progress", () -> progressShown(manager, -10003));
        });
        stopWhenAsked(service.get());
        await("download ended", () -> shadowOf(manager).getNotification(-10003) == null);

        // logout unregisters the device once the app has signed out: the server forgets its push token
        String token = TPFcmPrefs.getToken(app);
        SharedPreferences keys = app.getSharedPreferences("env_data", Context.MODE_PRIVATE);
        String key = keys.getString("auth_key_1", null);
        while (shadowOf(app).getNextStartedService() != null) { } // earlier starts (registrations) are not this one
        sdk.authService().logout(false);
        Intent unregister = started(TPFcmRegService.class);
        await("signed out on a new key", () -> !key.equals(keys.getString("auth_key_1", key)));
        // the unregistration is sent once, and only while connected
        await("connected on the new key", () -> sdk.sessionExt().isConnected().toBlocking().first());
        Robolectric.buildService(TPFcmRegService.class, unregister).create().startCommand(0, 2);
        await("token forgotten", () -> !LocalServer.hasPushToken(token));
    }

    /** The last start of this service the app asked for. */
    private static Intent started(Class<?> service) {
        return asked(service, "started", shadowOf(RuntimeEnvironment.getApplication())::getNextStartedService);
    }

    /**
     * Android's stop of this service once the app asks for it (the app stops it when no transfer is
     * left), so a progress lookup that lands after the transfer's end shows nothing.
     */
    private static void stopWhenAsked(ServiceController<?> service) {
        asked(service.get().getClass(), "stopped", shadowOf(RuntimeEnvironment.getApplication())::getNextStoppedService);
        service.destroy();
    }

    /** The last of the app's requests (starts or stops) for this service, read from next until none is left. */
    private static Intent asked(Class<?> service, String what, Supplier<Intent> next) {
        AtomicReference<Intent> found = new AtomicReference<>();
        await(service.getSimpleName() + " " + what, () -> {
            for (Intent i; (i = next.get()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(service.getName())) found.set(i);
            }
            return found.get() != null;
        });
        return found.get();
    }

    /** Whether the notification with this id shows (with its progress bar). */
    private static boolean progressShown(NotificationManager manager, int id) {
        Notification shown = shadowOf(manager).getNotification(id);
        return shown != null && shown.extras.getBoolean(Notification.EXTRA_PROGRESS_INDETERMINATE);
    }
}
