/*
 * Runs calls end to end in Robolectric: the app's own call engine against Remote clients, each one
 * a separate protocol session registered on the in-JVM server and driving its own CallEngineImpl.
 * startServer starts the server, builds one shared MTContext and creates the organization. The
 * test then signs the app up, registers remote users who message the app so it knows them, and
 * walks through an answered call, a declined call, a call to a closed client and a redial from the
 * error dialog. The static APP, context and org tie these steps together, so Remote needs
 * startServer to have run and APP to be set. Every wait goes through await, which polls and idles
 * the main looper.
 */
package com.cyroro.im.sdk.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.Button;
import android.widget.TextView;

import com.cyroro.im.R;
import com.cyroro.im.SignedInUser;
import com.cyroro.im.call.CallActivity;
import com.cyroro.im.call.CallErrorActivity;
import com.cyroro.im.call.CallService;
import com.cyroro.im.db.TPMessage;
import com.cyroro.im.db.action.TPMessageActionCallFinish;
import com.cyroro.im.java.sdk.protocol.DeliveryPolicy;
import com.cyroro.im.java.sdk.protocol.Endpoint;
import com.cyroro.im.java.sdk.protocol.EndpointType;
import com.cyroro.im.java.sdk.protocol.MTContext;
import com.cyroro.im.java.sdk.protocol.RpcSession;
import com.cyroro.im.java.sdk.protocol.Session;
import com.cyroro.im.java.tl.api.models.TLInputContact;
import com.cyroro.im.java.tl.api.models.TLInputPeerUser;
import com.cyroro.im.java.tl.api.models.TLOrganizationRequest;
import com.cyroro.im.java.tl.api.models.TLUserSelf;
import com.cyroro.im.java.tl.api.models.calls.TLDropReasonBusy;
import com.cyroro.im.java.tl.api.models.calls.TLDropReasonCancel;
import com.cyroro.im.java.tl.api.models.calls.TLSendOfferResponse;
import com.cyroro.im.java.tl.api.models.calls.TLTurnConfig;
import com.cyroro.im.java.tl.api.models.calls.TLTurnConfigs;
import com.cyroro.im.java.tl.api.models.messages.TLInputMessageContentText;
import com.cyroro.im.java.tl.api.models.updates.TLTransientUpdateAnswer;
import com.cyroro.im.java.tl.api.models.updates.TLTransientUpdateCandidate;
import com.cyroro.im.java.tl.api.models.updates.TLTransientUpdateDrop;
import com.cyroro.im.java.tl.api.models.updates.TLTransientUpdateOffer;
import com.cyroro.im.java.tl.api.models.updates.TLTransientUpdateVideoDisabled;
import com.cyroro.im.java.tl.api.models.updates.TLTransientUpdatesShort;
import com.cyroro.im.java.tl.api.requests.auth.TLAuthorizeAccount;
import com.cyroro.im.java.tl.api.requests.auth.TLRegisterUser;
import com.cyroro.im.java.tl.api.requests.auth.TLSendCode;
import com.cyroro.im.java.tl.api.requests.calls.TLDisableVideo;
import com.cyroro.im.java.tl.api.requests.calls.TLGetTurnConfig;
import com.cyroro.im.java.tl.api.requests.calls.TLPing;
import com.cyroro.im.java.tl.api.requests.calls.TLSendAnswer;
import com.cyroro.im.java.tl.api.requests.calls.TLSendCandidate;
import com.cyroro.im.java.tl.api.requests.calls.TLSendDrop;
import com.cyroro.im.java.tl.api.requests.calls.TLSendOffer;
import com.cyroro.im.java.tl.api.requests.calls.TLUpdateConnectionState;
import com.cyroro.im.java.tl.api.requests.contacts.TLImportContacts;
import com.cyroro.im.java.tl.api.requests.messages.TLSendMessage;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLType;
import com.cyroro.im.model.None;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.sdk.SdkManager;
import com.cyroro.im.sdk.call.factory.WebRtcManagerFactoryImpl;
import com.cyroro.im.sdk.call.model.CallAnswer;
import com.cyroro.im.sdk.call.model.CallDrop;
import com.cyroro.im.sdk.call.model.CallOffer;
import com.cyroro.im.sdk.call.model.CallRemoteIce;
import com.cyroro.im.sdk.call.model.CallVideoDisabled;
import com.cyroro.im.sdk.call.model.DropReason;
import com.cyroro.im.sdk.call.model.InitiatorImpl;
import com.cyroro.im.sdk.call.model.TurnConfig;
import com.cyroro.im.sdk.call.model.TurnConfigs;
import com.cyroro.im.sdk.call.model.state.CallState;
import com.cyroro.im.sdk.call.model.state.CallStateCreated;
import com.cyroro.im.sdk.call.model.state.impl.StateConnected;
import com.cyroro.im.sdk.call.model.state.impl.StateDrop;
import com.cyroro.im.sdk.call.model.state.impl.StateIdle;
import com.cyroro.im.sdk.call.model.state.impl.StateRinging;
import com.cyroro.im.sdk.dao.MeStore;
import com.cyroro.im.sdk.di.SdkComponent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.webrtc.MediaStreamTrack;

import rx.Observable;
import rx.schedulers.Schedulers;
import stubserver.LocalServer;

/**
 * Calls from the start, as a new user makes them: the app (signed up through its AuthService)
 * and other users of the server in this JVM, whose clients are the protocol classes plus the
 * project's call engine. The device has one camera, so the calls carry a local video track.
 */
@RunWith(RobolectricTestRunner.class)
public class CallJourneyTest {
    /**
     * Set at the start of the test and again in signUp; next() reads started activities from it
     * and each Remote's WebRTC factories take it, so both need it set first.
     */
    static Application APP;
    private static ScheduledExecutorService scheduler;
    /**
     * Shared by every Remote: each session is built from this context and its auth data.
     */
    public static MTContext context;
    /**
     * The organization created in startServer; the app's sign-up and every Remote registration
     * both use it.
     */
    public static int org;

    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start();
        // im.server is read only after the server has started, as host and port separated by a
        // colon; the first two parts become the endpoint's host and port.
        String[] setting = System.getProperty("im.server").split(":");
        scheduler = Executors.newScheduledThreadPool(4);
        // One TCP endpoint with id 0 at that host and port, scheduled on the four-thread pool,
        // with wall-clock time as its clock.
        context = MTContext.newBuilder().setScheduler(scheduler).setHost(setting[0] + ":" + setting[1])
                .setEndpoints(Collections.singletonList(new Endpoint(0, EndpointType.TCP, setting[0], Integer.parseInt(setting[1]))))
                .setEndpointTypes(Collections.singletonList(EndpointType.TCP)).setClockProvider(System::currentTimeMillis)
                .setAppName("test").setAppVersion("1").setDeviceModel("jvm").setSystemVersion("1")
                .setLanguage("en").setTimezone("UTC").setLocale("en").build();
        // The command's reply is reduced to its digits, joined in order: a reply "created org 7"
        // gives 7.
        org = Integer.parseInt(LocalServer.command("org Calls").replaceAll("[^0-9]", ""));
    }

    @Test
    public void answeredDeclinedAndUnreachableCalls() throws Exception {
        APP = RuntimeEnvironment.getApplication();
        // Both permissions are granted and one camera is registered under id "0", so a video call
        // has a device to open its local track on.
        shadowOf(APP).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        shadowOf(APP.getSystemService(CameraManager.class)).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        SdkComponent sdk = SdkManager.getInstance().getComponent();
        signUp("15550701");
        // The test thread reads this list while the engine's subscription may append from other
        // threads; a copy-on-write list keeps those reads consistent. It holds every state from
        // here on, so last() is the engine's current state.
        List<CallState> states = new CopyOnWriteArrayList<>();
        sdk.callEngine().getCallState().subscribe(states::add);
        // Bob registers, imports the app's phone as a contact and sends "hi", which is how the app
        // comes to know him.
        Remote bob = new Remote("15550702", "Bob", "15550701");
        Robolectric.buildActivity(com.cyroro.im.MainActivity.class).setup(); // the main screen, with Bob's chat
        await("bob known to the app", () -> sdk.daoManager().getUsersDao().getByRid(org, bob.id) != null);
        User bobUser = sdk.daoManager().getUsersDao().getByRid(org, bob.id);

        // Bob calls: the app rings with its notification, the user answers, both connect
        bob.engine.startCall(bob.app, true);
        // The incoming call starts the call screen; next waits for that intent and launch builds
        // it.
        CallActivity screen = (CallActivity) launch(next(CallActivity.class));
        await("app rings", () -> last(states) instanceof StateRinging);
        // The service is created by hand because Robolectric only records started services; its
        // creation posts the ringing notification awaited next.
        Robolectric.buildService(CallService.class).create();
        NotificationManager notifications = (NotificationManager) APP.getSystemService(Context.NOTIFICATION_SERVICE);
        await("ringing notification", () -> !shadowOf(notifications).getAllNotifications().isEmpty());
        assertTrue(SignedInUser.onScreen(screen.findViewById(R.id.calls_pick_up_view))
                && SignedInUser.onScreen(screen.findViewById(R.id.calls_pick_up_video_view)));
        // Answers through the pick-up button; both engines must then reach StateConnected before
        // the controls are checked.
        click(screen, R.id.calls_pick_up_view);
        await("app connected", () -> last(states) instanceof StateConnected);
        await("bob connected", () -> last(bob.states) instanceof StateConnected);
        await("answer controls gone", () -> !screen.findViewById(R.id.calls_pick_up_view).isShown()
                && !screen.findViewById(R.id.calls_pick_up_video_view).isShown());
        assertTrue(SignedInUser.onScreen(screen.findViewById(R.id.calls_hang_up_btn_view))
                && SignedInUser.onScreen(screen.findViewById(R.id.peer_name)));
        TextView timer = screen.findViewById(R.id.call_state);
        // Matches text ending in 0:01 to 0:09, so the timer has counted at least one second;
        // polling every 50 ms leaves ample margin before 0:10.
        await("timer runs", () -> timer.getText().toString().matches(".*0:0[1-9]"));

        // Mutes through the mic button; only the app's local audio flag is checked.
        click(screen, R.id.calls_mic_btn);
        await("muted", () -> ((CallStateCreated) last(states)).getLocalAudioDisabled());
        // The starting video state is read rather than assumed, so the checks hold either way: the
        // camera track is on exactly when video is not disabled.
        boolean videoOff = ((CallStateCreated) last(states)).getLocalVideoDisabled();
        assertEquals(!videoOff, localVideoTrackOn(sdk));
        click(screen, R.id.calls_cam_on_off_btn);
        // Toggling must flip both the app's local flag and Bob's remote flag. Example: videoOff
        // false means the track is on before the tap, and after it both flags read true and the
        // track is off.
        await("video toggled on both sides", () -> ((CallStateCreated) last(states)).getLocalVideoDisabled() != videoOff
                && ((CallStateCreated) last(bob.states)).getRemoteVideoDisabled() != videoOff);
        assertEquals(videoOff, localVideoTrackOn(sdk));

        // Hanging up must bring both engines to idle and leave a call-finish action as the latest
        // message in Bob's chat.
        click(screen, R.id.calls_hang_up_btn_view);
        await("app idle", () -> last(states) instanceof StateIdle);
        await("bob idle", () -> last(bob.states) instanceof StateIdle);
        await("call entry in the chat", () -> ((TPMessage) sdk.daoManager().getMessagesDao().getLatestMessage(bobUser))
                .getAction() instanceof TPMessageActionCallFinish);

        // the app calls Bob (as the chat's call action does); Bob declines: the app shows the drop by Bob
        sdk.callEngine().startCall(bobUser, true);
        CallActivity outgoing = (CallActivity) launch(next(CallActivity.class));
        await("bob rings", () -> last(bob.states) instanceof StateRinging);
        bob.engine.hangUp();
        // Checks the next-to-last recorded state rather than the last, because the drop is
        // followed by another state.
        await("declined", () -> states.get(states.size() - 2) instanceof StateDrop);
        StateDrop declined = (StateDrop) states.get(states.size() - 2);
        assertEquals(DropReason.CANCEL, declined.getReason());
        // The drop is attributed to Bob, the side that hung up.
        assertEquals(new InitiatorImpl(bobUser), declined.getInitiator());
        TextView outgoingState = outgoing.findViewById(R.id.call_state);
        await("call screen shows the end", () -> outgoingState.getText().toString().equals(APP.getString(R.string.call_state_ended)));

        // a call to a user whose client is gone ends in the app's call-failed screen
        Remote carol = new Remote("15550703", "Carol", "15550701");
        // Carol registers and messages the app first, so the app knows her, then her session
        // closes, leaving nobody to answer; the call must end with DropReason.FAILURE.
        carol.session.close();
        await("carol known to the app", () -> sdk.daoManager().getUsersDao().getByRid(org, carol.id) != null);
        User carolUser = sdk.daoManager().getUsersDao().getByRid(org, carol.id);
        sdk.callEngine().startCall(carolUser, true);
        await("call failed", () -> states.get(states.size() - 2) instanceof StateDrop
                && ((StateDrop) states.get(states.size() - 2)).getReason() == DropReason.FAILURE);
        // Advances the main looper's clock by 2 s so the delayed start of the error screen runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the error screen opens after 1.5 s
        launch(next(CallErrorActivity.class));
        await("call-failed dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Kept so the next wait can tell the reconnect dialog apart from this one.
        Dialog failed = ShadowDialog.getLatestDialog();

        // a lost connection while online offers a redial: "Reconnect with video" calls Bob with video
        CallErrorActivity.launchNoConnectionError(APP, bobUser);
        // Same 2 s advance as above, for the error screen of the lost connection.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        launch(next(CallErrorActivity.class));
        await("reconnect dialog", () -> ShadowDialog.getLatestDialog() != failed && ShadowDialog.getLatestDialog().isShowing());
        // The positive button is expected to be "Reconnect with video"; tapping it must ring Bob
        // with video.
        Button withVideo = ((AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(APP.getString(R.string.button_reconnect_with_video), withVideo.getText().toString());
        withVideo.performClick();
        await("bob rings", () -> last(bob.states) instanceof StateRinging);
        // Bob's ringing state shows remote video enabled, so the redial really asked for video.
        assertEquals(false, ((StateRinging) last(bob.states)).getRemoteVideoDisabled());
        bob.engine.hangUp();
        await("app idle again", () -> last(states) instanceof StateIdle);
    }

    /** The app's new user signs up as the sign-in screens do it, through the app's AuthService. */
    public static ActivityController<?> signUp(String phone) throws Exception {
        // The main screen is only created, which hands a new user on to WelcomeActivity; next
        // waits for that intent before sign-up goes through SignedInUser. The controller is
        // returned so the caller keeps the welcome screen.
        APP = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(com.cyroro.im.MainActivity.class).create();
        ActivityController<?> welcome = Robolectric.buildActivity(com.cyroro.im.WelcomeActivity.class,
                next(com.cyroro.im.WelcomeActivity.class)).setup();
        SignedInUser.signUp(phone, "Ann", org);
        MeStore.getInstance(APP).setLastActiveOrganization(org); // as the sign-up screen does
        return welcome;
    }

    /** Whether the camera's track of the app's answered call is on (read where the engine's WebRTC media keep it). */
    private static boolean localVideoTrackOn(SdkComponent sdk) throws Exception {
        Object o = sdk.callEngine();
        // Walks private fields from the call engine: answerManager, then webRtcManager, media and
        // videoTrack. getDeclaredField looks only at each object's runtime class, so renaming or
        // moving any of these fields breaks the walk.
        for (String name : new String[]{"answerManager", "webRtcManager", "media", "videoTrack"}) {
            java.lang.reflect.Field field = o.getClass().getDeclaredField(name);
            field.setAccessible(true);
            o = field.get(o);
        }
        return ((MediaStreamTrack) o).enabled();
    }

    /** A tap as the user makes it: the screen has handled what came before (clicks are debounced until then). */
    private static void click(Activity screen, int id) {
        // Idles the main looper first so the screen has handled earlier events; a tap made before
        // that would be swallowed by the debounce.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(id).performClick();
    }

    private static CallState last(List<CallState> states) {
        // The list must not be empty; on an empty list this throws instead of returning a state,
        // and the exception escapes an await condition.
        return states.get(states.size() - 1);
    }

    /**
     * Polls the application's started activities until one targets this screen. Each poll takes an
     * intent off the queue, so intents for other screens that come first are dropped.
     */
    public static Intent next(Class<?> screen) {
        AtomicReference<Intent> next = new AtomicReference<>();
        await(screen.getSimpleName(), () -> {
            Intent i = shadowOf(APP).getNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) next.set(i);
            return next.get() != null;
        });
        return next.get();
    }

    public static Activity launch(Intent intent) throws Exception {
        // Loads the target class by name from the intent's component and runs the activity through
        // setup with that intent.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    /**
     * The condition is tested first, so an already true condition returns without idling;
     * otherwise each pass idles the main looper, fails once 30 s have passed, then sleeps 50 ms.
     * An interrupt during the sleep turns into an IllegalStateException.
     */
    public static void await(String what, BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 30000; !condition.getAsBoolean(); ) {
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("timed out: " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Another user's client: its own session to the server and the project's call engine over it. */
    public static final class Remote implements CallProtocol, Session.Listener {
        /**
         * Closing this session, as done for Carol, leaves the user registered but unreachable.
         */
        public final Session session;
        /**
         * The organization token from registration; in() sends it with every organization request.
         */
        final String token;
        public final int id;
        final Peer app;
        final CallEngineImpl engine;
        /**
         * Every state Bob's engine emits, read by the test through last().
         */
        final List<CallState> states = new CopyOnWriteArrayList<>();

        public Remote(String phone, String name, String appPhone) throws Exception {
            // Waits up to 30 s for the context's auth data before building the session; the
            // listener is added before connecting so no update is missed.
            session = new RpcSession.Builder(context).withAuthData(context.getAuthData().get(30, TimeUnit.SECONDS)).build();
            session.addListener(this);
            session.connect();
            // Sign-up sequence: request a code, authorize with the code the server hands out for
            // this phone, then register in org, which yields this user's id and token.
            String hash = call(new TLSendCode(phone, 0, 0, "en")).getPhoneCodeHash();
            call(new TLAuthorizeAccount(phone, hash, LocalServer.code(phone)));
            TLUserSelf self = (TLUserSelf) call(new TLRegisterUser(org, name, "")).getAccount().getUsers().get(0);
            token = self.getOrganizationToken();
            id = self.getId();
            // Importing the app user's phone as a contact returns the app user's id; later calls
            // address the app through it.
            int appId = in(new TLImportContacts(Collections.singletonList(new TLInputContact(1L, appPhone, "Ann", "")), ""))
                    .getUsers().get(0).getId();
            app = new CallTestSupport.TestPeer(appId);
            // System.nanoTime() serves as the message's random id; the message itself is what
            // makes the app learn of this user.
            in(new TLSendMessage(new TLInputPeerUser(appId, 0L), new TLInputMessageContentText("hi"), System.nanoTime()));
            // This object is the engine's CallProtocol, so every outgoing call step lands in the
            // methods below; the engine runs on its own single-thread scheduler.
            engine = new CallEngineImpl(System::currentTimeMillis, this,
                    new OfferManagerImpl(new WebRtcManagerFactoryImpl(APP, Schedulers.io())),
                    new AnswerManagerImpl(new WebRtcManagerFactoryImpl(APP, Schedulers.io())),
                    CallTestSupport.NO_REGULAR_CALL, () -> true, Schedulers.from(Executors.newSingleThreadExecutor()));
            engine.getCallState().subscribe(states::add);
        }

        @SuppressWarnings("unchecked")
        public <R extends TLType> R call(TLCall<R> request) throws Exception {
            // Plain calls, used before registration, with a 20000 request timeout and a 30 s wait
            // for the result.
            return (R) ((RpcSession) session).sendCall((TLCall) request, null, DeliveryPolicy.FULL, 20000).get(30, TimeUnit.SECONDS);
        }

        @SuppressWarnings("unchecked")
        <R extends TLType> R in(TLCall<R> request) throws Exception {
            // Organization-scoped requests, sent with org and the stored token.
            return (R) ((RpcSession) session).sendRequest(org, token, (TLCall & TLOrganizationRequest) request, null,
                    DeliveryPolicy.FULL, 20000).get(30, TimeUnit.SECONDS);
        }

        private <R extends TLType> Observable<R> async(TLCall<R> request) {
            // Deferred: nothing is sent until subscription, and then on the io scheduler.
            return Observable.fromCallable(() -> in(request)).subscribeOn(Schedulers.io());
        }

        private TLInputPeerUser peer() {
            // Always the app's user; the Peer arguments of the protocol methods are not used.
            return new TLInputPeerUser(((CallTestSupport.TestPeer) app).rid, 0L);
        }

        @Override
        public Observable<TurnConfigs> fetchTurnConfigs(Peer peer) {
            // Maps the server's TURN list and relay-only flag into the engine's model.
            return async(new TLGetTurnConfig(peer())).map(tl -> {
                List<TurnConfig> turns = new ArrayList<>();
                for (TLTurnConfig t : tl.getTurns()) turns.add(new TurnConfig(t.getUrl(), t.getUsername(), t.getCredential()));
                return new TurnConfigs(tl.getRelayOnly(), turns);
            });
        }

        @Override
        public Observable<Integer> requestCall(Peer peer, boolean videoDisabled, String sdp, TurnConfigs configs) {
            List<TLTurnConfig> turns = new ArrayList<>();
            for (TurnConfig t : configs.getTurnConfigs()) turns.add(new TLTurnConfig(t.getUrl(), t.getUsername(), t.getCredential()));
            // Translates the engine's TURN configs into the wire types and returns the call id
            // from the server's response.
            return async(new TLSendOffer(peer(), videoDisabled, sdp, new TLTurnConfigs(configs.getRelayOnly(), turns)))
                    .map(TLSendOfferResponse::getCallId);
        }

        @Override
        public void setVideoEnabled(Peer peer, Integer callId, Boolean enabled) {
            // Fire and forget: the result and any error are dropped, as with dropCall and
            // sendIceCandidate.
            async(new TLUpdateConnectionState(peer(), callId, enabled)).subscribe(r -> { }, e -> { });
        }

        @Override
        public Observable<None> sendOffer(Peer peer, Integer callId, boolean videoDisabled, String sdp) {
            // The engine's sendOffer goes out as TLSendAnswer, carrying the SDP.
            return async(new TLSendAnswer(peer(), callId, videoDisabled, sdp)).map(r -> None.EMPTY);
        }

        @Override
        public Observable<None> acceptCall(Peer peer, Integer callId) {
            // Accepting a call is sent as TLPing for that call id.
            return async(new TLPing(peer(), callId)).map(r -> None.EMPTY);
        }

        @Override
        public Observable<None> acceptCallWithVideo(Peer peer, Integer callId, Boolean videoDisabled) {
            // Accepting with a video choice is sent as TLDisableVideo carrying that flag.
            return async(new TLDisableVideo(peer(), callId, videoDisabled)).map(r -> None.EMPTY);
        }

        @Override
        public void dropCall(Peer peer, Integer callId, DropReason reason) {
            // BUSY maps to the busy reason; every other reason is sent as cancel.
            async(new TLSendDrop(peer(), callId, reason == DropReason.BUSY ? new TLDropReasonBusy() : new TLDropReasonCancel()))
                    .subscribe(r -> { }, e -> { });
        }

        @Override
        public void sendIceCandidate(Peer peer, Integer callId, String candidate) {
            async(new TLSendCandidate(peer(), callId, candidate)).subscribe(r -> { }, e -> { });
        }

        @Override
        public void onMessage(Session s, TLType message) {
            // Only short transient updates are handled; anything else leaves u null and falls
            // through every branch.
            Object u = message instanceof TLTransientUpdatesShort ? ((TLTransientUpdatesShort) message).getUpdate() : null;
            if (u instanceof TLTransientUpdateOffer) {
                TLTransientUpdateOffer o = (TLTransientUpdateOffer) u;
                // Offer dates come in seconds and are scaled to milliseconds; the offer gets
                // empty, non-relay TURN configs.
                engine.onCallOffer(new CallOffer(app, o.getCallId(), o.getAudioOnly(), o.getMessage(),
                        new Date(o.getDate() * 1000L), new TurnConfigs(false, new ArrayList<>())));
            } else if (u instanceof TLTransientUpdateAnswer) {
                TLTransientUpdateAnswer a = (TLTransientUpdateAnswer) u;
                engine.onCallAnswer(new CallAnswer(app, a.getCallId(), a.getAudioOnly(), a.getMessage()));
            } else if (u instanceof TLTransientUpdateCandidate) {
                engine.onRemoteIce(new CallRemoteIce(app, ((TLTransientUpdateCandidate) u).getCallId(), ((TLTransientUpdateCandidate) u).getMessage()));
            } else if (u instanceof TLTransientUpdateVideoDisabled) {
                TLTransientUpdateVideoDisabled v = (TLTransientUpdateVideoDisabled) u;
                engine.onVideoDisabled(new CallVideoDisabled(v.getCallId(), v.getDisabled()));
            } else if (u instanceof TLTransientUpdateDrop) {
                TLTransientUpdateDrop d = (TLTransientUpdateDrop) u;
                // The reason's simple class name loses its first 12 characters, the "TLDropReason"
                // prefix: TLDropReasonCancel gives "Cancel", then CANCEL. A name with no matching
                // DropReason makes valueOf throw.
                engine.onCallDrop(new CallDrop(app, d.getCallId(), new Date(d.getDate() * 1000L),
                        DropReason.valueOf(d.getReason().getClass().getSimpleName().substring(12).toUpperCase())));
            }
        }

        /**
         * The remaining session events need no handling in this client.
         */
        @Override public void onOpened(Session s) { }
        @Override public void onConfirmed(Session s, int messageId) { }
        @Override public void onError(Session s, Exception error) { }
        @Override public void onClosed(Session s) { }
        @Override public void onDropped(Session s, int messageId) { }
        @Override public void onReconnecting(Session s) { }
    }
}
