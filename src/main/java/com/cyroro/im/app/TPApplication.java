/*
 * Sets up the process at start: logging, crash reporting, the SDK and its dependency injection,
 * image loading, emoji and call preferences, then reacts to SDK streams and event-bus events for
 * the life of the process. Order in onCreate matters, because the @Inject fields are only filled
 * inside initSdk, so every later step that touches them must stay after it. Activity and component
 * lifecycle callbacks keep shared state (currentActivity, currentPeer, notOrganizationsList,
 * appStarted, ringingWithoutActivity), which the event and call-state handlers read to decide
 * whether to resume or pause the session, open a screen or show a notification. Most streams are
 * observed on the Android main thread, so that state is normally touched from one thread; the
 * connection stream is not, and the analytics tracker uses synchronization instead.
 */
package com.cyroro.im.app;

import android.app.Activity;
import android.app.Application;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.squareup.picasso.Picasso;
import com.cyroro.im.WelcomeActivity;
import com.cyroro.im.app.crashlytics.CrashlyticsLogger;
import com.cyroro.im.app.crashlytics.CrashlyticsReporter;
import com.cyroro.im.call.CallActivity;
import com.cyroro.im.call.CallLauncher;
import com.cyroro.im.chat.ChatActivity;
import com.cyroro.im.common.android.ActivityLifecycleCallbacksBuilder;
import com.cyroro.im.common.android.ComponentLifecycleCallbacksBuilder;
import com.cyroro.im.fcm.TPFcmRegService;
import com.cyroro.im.log.Logs;
import com.cyroro.im.log.LogsConfig;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.organization.Organization;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.notifications.NewAuthorizationNotification;
import com.cyroro.im.notifications.NewOrganizationInvitationNotification;
import com.cyroro.im.organizations.OrganizationsListActivity;
import com.cyroro.im.photoeditor.PhotoEditor;
import com.cyroro.im.sdk.SdkManager;
import com.cyroro.im.sdk.audio.AudioService;
import com.cyroro.im.sdk.call.CallEngine;
import com.cyroro.im.sdk.call.CallPrefs;
import com.cyroro.im.sdk.call.model.state.CallState;
import com.cyroro.im.sdk.call.model.state.impl.StateAnswering;
import com.cyroro.im.sdk.call.model.state.impl.StateDialing;
import com.cyroro.im.sdk.call.model.state.impl.StateDrop;
import com.cyroro.im.sdk.call.model.state.impl.StateIdle;
import com.cyroro.im.sdk.call.model.state.impl.StateRinging;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.dao.MeStore;
import com.cyroro.im.sdk.di.SdkComponent;
import com.cyroro.im.sdk.event.LoginEvent;
import com.cyroro.im.sdk.event.LogoutEvent;
import com.cyroro.im.sdk.event.NewAuthorizationEvent;
import com.cyroro.im.sdk.event.NewOrganizationInvitationEvent;
import com.cyroro.im.sdk.event.OrganizationInviteDeclinedEvent;
import com.cyroro.im.sdk.event.OrganizationLeaveEvent;
import com.cyroro.im.sdk.event.UnauthorizedAccountEvent;
import com.cyroro.im.sdk.event.UnauthorizedUserEvent;
import com.cyroro.im.sdk.event.UnsupportedLayerEvent;
import com.cyroro.im.sdk.file.download.DownloadManager;
import com.cyroro.im.sdk.file.model.StateSnapshot;
import com.cyroro.im.sdk.file.upload.UploadManager;
import com.cyroro.im.sdk.image.TPDownloader;
import com.cyroro.im.sdk.interactor.ContactInteractor;
import com.cyroro.im.sdk.service.AuthService;
import com.cyroro.im.sdk.service.MessagePrefs;
import com.cyroro.im.sdk.service.MessagesInteractor;
import com.cyroro.im.sdk.session.EnvironmentStore;
import com.cyroro.im.sdk.session.SessionExt;
import com.cyroro.im.sdk.unread.UnreadEngine;
import com.cyroro.im.sdk.unread.model.UnreadSnapshot;
import com.cyroro.im.sdk.util.RxBus;
import com.cyroro.im.sdk.util.TempFileUtil;
import com.cyroro.im.settings.call.SettingsCall;
import com.cyroro.im.settings.privacy.SettingsPrivacyMessage;
import com.cyroro.im.util.SoundPlayer;
import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.EmojiSpriteLoader;
import com.vanniktech.emoji.emoji.EmojiLocator;
import com.vanniktech.emoji.ios.IosEmojiProvider;

import dagger.Lazy;

import im.actor.messenger.app.AppContext;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.SilentLogger;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.plugins.RxJavaHooks;

/**
 * Application entry point that initializes the app's base components.
 */
public class TPApplication extends MultiDexLifecycleApplication {

    private static final String TAG = "TPApplication";

    /**
     * Seconds to wait after the last component stops before the session is stopped; used with
     * TimeUnit.SECONDS in onLastComponentStopped.
     */
    private static final long BACKGROUND_TIMEOUT = 5L;

    /**
     * Lazy, so the DaoManager is only obtained on the first get() inside a handler, not during
     * injection.
     */
    @Inject
    Lazy<DaoManager> daoManager;

    @Inject
    EnvironmentStore environmentStore;

    @Inject
    UnreadEngine unreadEngine;

    @Inject
    UploadManager uploadManager;

    @Inject
    DownloadManager downloadManager;

    @Inject
    SessionExt session;

    @Inject
    AuthService authService;

    @Inject
    MessagesInteractor messagesInteractor;

    @Inject
    ContactInteractor contactInteractor;

    @Inject
    CallEngine callEngine;

    @Inject
    UnreadNotificationManager unreadNotificationManager;

    /**
     * Activity that is currently resumed: set in onActivityResumed and cleared in
     * onActivityPaused, so null means nothing is in the foreground. The call-state,
     * unsupported-layer, unauthorized-user and minimize paths all depend on it.
     */
    private Activity currentActivity;

    /**
     * Last unread snapshot received; it stays null until the first one arrives, which is how
     * onUnreadSnapshot tells the first snapshot from later ones.
     */
    private UnreadSnapshot unreadSnapshot;

    /**
     * Peer of the resumed ChatActivity, or null; returned by getCurrentPeer.
     */
    private Peer currentPeer;

    private Tracker analyticsTracker;

    /**
     * Pending background timer started when the last component stops; unsubscribed whenever a
     * component starts or stops again.
     */
    private Subscription componentStopSubscription;

    /**
     * Pending delayed minimize; replaced on each minimizeApp call so at most one timer is live.
     */
    private Subscription minimizeSubscription;

    /**
     * Set when Ringing arrives while no activity is resumed and cleared only by Idle. While set,
     * onFirstActivityStarted does not resume the session, and Answering resumes it instead.
     */
    private boolean ringingWithoutActivity;

    /**
     * Previous call state, written at the end of onCallState so that the checks before that line
     * can compare old and new states.
     */
    private CallState callState;

    /**
     * False only while OrganizationsListActivity is resumed, and also before any activity has
     * resumed, since a boolean field starts as false; it gates invitation notifications.
     */
    private boolean notOrganizationsList;

    /**
     * True between the app's first start and its last stop; onLogout only opens WelcomeActivity
     * while it is true.
     */
    private boolean appStarted;

    @Override
    public void onCreate() {
        super.onCreate();

        AppContext.a(this);
        // Logging comes first so every later step can log.
        initLogs();
        initCrashlytics();
        // The global Rx error hook is installed before any subscription below is made.
        initRxHooks();
        // These subscriptions exist before initSdk fills the injected fields their handlers read;
        // each handler is reached through observeOn(mainThread).
        registerRxBusObservers();

        initEmptyE();

        initEmptyB();

        initEmptyC();

        initEmptyA();

        // Must stay before every step below that uses an injected field: Picasso needs session,
        // the call engine needs callEngine, and the unread, upload and download observers need
        // their managers.
        initSdk();

        initPicasso();

        initEmptyD();

        initCallEngine();

        subscribeUnreadState();

        startTempFileCleaner();

        initSoundPlayer();

        initPhotoEditor();

        initEmoji();

        observeUploads();

        observeDownloads();

        initMessagePrefs();

        observeSession();

        // Registered last, so no lifecycle callback can reach session or the other injected fields
        // before they are set.
        registerLifecycleCallbacks();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Runs for every trim level; the level value is not checked.
        EmojiSpriteLoader.a().b();
    }

    private void initCrashlytics() {
        // Crashlytics is built with a default core and handed to Fabric with a SilentLogger, so
        // Fabric itself writes no log output. Logs.init has already run by this point.
        CrashlyticsCore core = new CrashlyticsCore.Builder().build();
        Crashlytics kit = new Crashlytics.Builder().core(core).build();
        Fabric.with(new Fabric.Builder(this)
                .kits(kit)
                .logger(new SilentLogger())
                .build());
    }

    private void initRxHooks() {
        // Replaces RxJava's global error hook, so errors that reach it are wrapped, logged and
        // reported by handleRxError.
        RxJavaHooks.setOnError(throwable -> handleRxError(throwable));
    }

    final void handleRxError(Throwable throwable) {
        // Each throwable is wrapped in RxCriticalException, and the same wrapper is then both
        // logged with its own message and reported.
        RxCriticalException rxException = new RxCriticalException(throwable);
        TPLog.logException(TAG, rxException, rxException.getMessage());
        TPLog.reportException(rxException);
    }

    private void initPhotoEditor() {
        PhotoEditor.init(this);
    }

    private void initSoundPlayer() {
        SoundPlayer.getInstance(this);
    }

    private void startTempFileCleaner() {
        // Runs on its own thread so that clearing temporary files does not block onCreate on the
        // main thread; it runs in parallel with the remaining setup.
        new Thread("TempFileCleaner") {
            @Override
            public void run() {
                TempFileUtil.clearTempFiles(TPApplication.this);
            }
        }.start();
    }

    private void initEmoji() {
        // Installed inside onCreate, before any activity is created.
        EmojiManager.install(new IosEmojiProvider());
        EmojiLocator.clear();
    }

    private void initSdk() {
        // SdkManager must be initialized here before getInstance().getComponent() is called below.
        SdkManager.init(this, getString(2131361996), getString(2131361997));
        SdkComponent component = SdkManager.getInstance()
                .getComponent();
        // The app's DI context is built on top of the SDK component.
        DIContext.getInstance().init(this, component);
        // Fills every @Inject field of this class; none of them can be used before this line.
        DIContext.getInstance().getApplicationComponent().inject(this);
    }

    private void subscribeUnreadState() {
        // Snapshots are handled on the main thread, where the badge and notifications are updated.
        unreadEngine.observeSnapshots()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUnreadSnapshot, TPApplication::onUnreadError);
    }

    private void onUnreadSnapshot(UnreadSnapshot unreadSnapshot) {
        TPLog.debug(TAG, "[initUnreadEngine] state: %s", unreadSnapshot);
        // The badge is updated for every snapshot, the first one included.
        BadgeUtil.setCount(this, unreadSnapshot.getUnreadCount());
        // The first snapshot is only stored; later snapshots also call showUnreadMessages. For
        // example, a launch snapshot with count 3 sets the badge to 3 and shows nothing, while the
        // next snapshot both updates the badge and shows the notification.
        if (this.unreadSnapshot == null) {
            this.unreadSnapshot = unreadSnapshot;
        } else {
            this.unreadSnapshot = unreadSnapshot;
            unreadNotificationManager.showUnreadMessages();
        }
    }

    /**
     * Only logs the error; after onError the Rx stream has ended, so no more snapshots are
     * received.
     */
    static void onUnreadError(Throwable throwable) {
        TPLog.error(TAG, "[initUnreadEngine] failed: %s", throwable);
    }

    private void initCallEngine() {
        // Video settings are read once here and sent to the engine as a single CallPrefs object.
        boolean isVideoEnabled = SettingsCall.isVideoEnabled(this);
        String videoCodecName = SettingsCall.getVideoCodecName(this);
        CallPrefs.VideoCodec videoCodec = SettingsCall.parseVideoCodec(videoCodecName);
        callEngine.setPrefs(new CallPrefs.Builder()
                .setVideoEnabled(isVideoEnabled)
                .setVideoCodec(videoCodec)
                .build());

        // doOnNext runs onCallState before CallLauncher gets each state, so ringingWithoutActivity
        // and callState are already updated when the launcher reacts.
        callEngine.getCallState()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onCallState)
                .subscribe(new CallLauncher(this));
    }

    private void initMessagePrefs() {
        // Also called from onLogout after preferences are cleared, so the engine then gets the
        // value read from the cleared settings.
        final boolean enabled = SettingsPrivacyMessage.isMessagePrivacyEnabled(this);
        messagesInteractor.updatePrefs(new MessagePrefs.Builder()
                .setEnabled(enabled)
                .build());
    }

    private void observeSession() {
        // filter(c -> c) passes only true values, so the handler runs on each connected emission
        // and never on a disconnect. There is no observeOn, so it runs on whatever thread the
        // session emits on.
        session.isConnected()
                .filter(c -> c)
                .subscribe(this::onConnectionChanged, TPApplication::onConnectionError);
    }

    private void onConnectionChanged(Boolean isConnected) {
        // Only when signed in: markReadUpTo is called once for each registered organization. An
        // empty list does nothing.
        if (daoManager.get().getMeDao().isSignedIn()) {
            TPLog.warn(TAG, "[observeConnection] resendPendingOrFailed");
            for (Organization org : daoManager.get().getOrganizationsDao()
                    .findRegistered()) {
                messagesInteractor.markReadUpTo(org.getOrganizationId());
            }
        }
    }

    static void onConnectionError(Throwable throwable) {
        TPLog.error(TAG,
                "[observeConnection] failed: %s",
                throwable);
    }

    private void initLogs() {
        // Three preference reads feed LogsConfig: the int preference becomes the maximum log file
        // count, and the two booleans switch file and console logging on or off.
        int logBorderLevel = SettingsManager.getInstance(this)
                .getIntPreference(10048576);
        boolean isFileLoggingEnabled = SettingsManager.getInstance(this)
                .isPrimaryBoolPreference();
        boolean isConsoleLoggingEnabled = SettingsManager.getInstance(this)
                .isSecondaryBoolPreference();
        LogsConfig logsConfig = new LogsConfig.Builder(this)
                .setMaxFileCount(logBorderLevel)
                .setFileLogging(isFileLoggingEnabled)
                .setConsoleLogging(isConsoleLoggingEnabled)
                .setExceptionReporter(new CrashlyticsReporter())
                .setCustomTree(new CrashlyticsLogger())
                .build();
        Logs.init(logsConfig);
    }

    private void observeDownloads() {
        downloadManager.observeSnapshots()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDownloadState);
    }

    private void onDownloadState(StateSnapshot snapshot) {
        // An empty snapshot stops the download notification service and any other snapshot starts
        // it, so start is called again on every update while downloads are in progress.
        if (snapshot.isEmpty()) {
            DownloadNotificationService.stop(this);
        } else {
            DownloadNotificationService.start(this);
        }
    }

    private void observeUploads() {
        uploadManager.observeSnapshots()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUploadState, TPApplication::onUploadError);
    }

    private void onUploadState(StateSnapshot snapshot) {
        // Same rule as for downloads: the upload notification service runs only while the snapshot
        // is not empty.
        if (snapshot.isEmpty()) {
            UploadNotificationService.stop(this);
        } else {
            UploadNotificationService.start(this);
        }
    }

    static void onUploadError(Throwable throwable) {
        TPLog.error(TAG, "[initUploadManager] failed: %s", throwable);
    }

    private void initPicasso() {
        // Images are fetched through TPDownloader, which gets the session.
        // Picasso.setSingletonInstance throws if a singleton already exists, so this must run
        // once, before any Picasso.with call.
        Picasso picasso = new Picasso.Builder(this).downloader(new TPDownloader(session))
                .loggingEnabled(false)
                .indicatorsEnabled(false)
                .build();
        Picasso.setSingletonInstance(picasso);
    }

    private void initEmptyA() {
    }

    private void initEmptyB() {
    }

    private void registerRxBusObservers() {
        // Each event type gets exactly one subscription for the life of the process; no reference
        // is kept, so none is ever unsubscribed.
        observeLogin();
        observeLogout();
        observeNewAuthorization();
        observeNewOrganizationInvitation();
        observeOrganizationInviteDeclined();
        observeOrganizationLeave();
        observeUnsupportedLayer();
        observeUnauthorizedUser();
        observeUnauthorizedAccount();
    }

    private void observeLogin() {
        RxBus.getInstance()
                .observe(LoginEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLogin, TPApplication::onLoginError);
    }

    private void onLogin(LoginEvent event) {
        // FCM registration starts on each login as well as on each app start.
        TPFcmRegService.startRegistration(this);
    }

    static void onLoginError(Throwable throwable) {
        TPLog.error(TAG,
                "[observeLogin] failed: %s",
                throwable);
    }

    private void observeLogout() {
        RxBus.getInstance()
                .observe(LogoutEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLogout, TPApplication::onLogoutError);
    }

    private void onLogout(LogoutEvent event) {
        // Preferences are cleared first, so initMessagePrefs below reads the cleared setting.
        SettingsManager.getInstance(this)
                .clearPreferences();
        BadgeUtil.removeCount(this);
        TPFcmRegService.startUnregistration(this);
        unreadNotificationManager.cancelAll();
        AudioService.stop(this);
        initMessagePrefs();

        // WelcomeActivity is only launched while the app is started; a logout in the background
        // clears state without opening a screen.
        if (appStarted) {
            WelcomeActivity.start(this);
        }
    }

    static void onLogoutError(Throwable throwable) {
        TPLog.error(TAG,
                "[observeLogout] failed: %s",
                throwable);
    }

    private void observeNewAuthorization() {
        RxBus.getInstance()
                .observe(NewAuthorizationEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(TPApplication::logNewAuthorization)
                .subscribe(this::onNewAuthorization, TPApplication::onNewAuthorizationError);
    }

    private static void logNewAuthorization(NewAuthorizationEvent event) {
        TPLog.debug(TAG,
                "[observeNewAuthorization] event: %s",
                event);
    }

    private void onNewAuthorization(NewAuthorizationEvent event) {
        NewAuthorizationNotification.show(this, event.getMessage());
    }

    static void onNewAuthorizationError(Throwable throwable) {
        TPLog.error(TAG,
                "[observeNewAuthorization] failed: %s",
                throwable);
    }

    private void observeNewOrganizationInvitation() {
        RxBus.getInstance()
                .observe(NewOrganizationInvitationEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(TPApplication::logNewOrganizationInvitation)
                .filter(this::shouldNotifyInvitation)
                .subscribe(this::onNewOrganizationInvitation, TPApplication::onNewOrganizationInvitationError);
    }

    private static void logNewOrganizationInvitation(NewOrganizationInvitationEvent event) {
        TPLog.debug(TAG,
                "[observeNewOrganizationInvitation] event: %s",
                event);
    }

    private Boolean shouldNotifyInvitation(NewOrganizationInvitationEvent event) {
        return notOrganizationsList;
    }

    private void onNewOrganizationInvitation(NewOrganizationInvitationEvent event) {
        // Adds the invited organization to the invitation notification;
        // onOrganizationInviteDeclined removes it again.
        NewOrganizationInvitationNotification.addInvitation(this, event.getOrganization());
    }

    static void onNewOrganizationInvitationError(Throwable throwable) {
        TPLog.error(TAG,
                "[observeNewOrganizationInvitation] failed: %s",
                throwable);
    }

    private void observeOrganizationInviteDeclined() {
        RxBus.getInstance()
                .observe(OrganizationInviteDeclinedEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(TPApplication::logOrganizationInviteDeclined)
                .subscribe(this::onOrganizationInviteDeclined, TPApplication::onOrganizationInviteDeclinedError);
    }

    private static void logOrganizationInviteDeclined(OrganizationInviteDeclinedEvent event) {
        TPLog.debug(TAG,
                "[onOrganizationInviteDeclinedEvent] event: %s",
                event);
    }

    private void onOrganizationInviteDeclined(OrganizationInviteDeclinedEvent event) {
        NewOrganizationInvitationNotification.removeInvitation(this, event.getOrganization());
    }

    static void onOrganizationInviteDeclinedError(Throwable throwable) {
        TPLog.error(TAG,
                "[observeOrganizationInviteDeclined] failed: %s",
                throwable);
    }

    private void observeOrganizationLeave() {
        RxBus.getInstance()
                .observe(OrganizationLeaveEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(TPApplication::logOrganizationLeave)
                .subscribe(this::onOrganizationLeave, TPApplication::onOrganizationLeaveError);
    }

    private static void logOrganizationLeave(OrganizationLeaveEvent event) {
        TPLog.debug(TAG,
                "[observeOrganizationLeave] event: %s",
                event);
    }

    private void onOrganizationLeave(OrganizationLeaveEvent event) {
        // The same org id clears pending uploads and downloads and stops audio that belongs to
        // that organization.
        uploadManager.resetOrganization(event.getOrgRid());
        downloadManager.resetOrg(event.getOrgRid());
        AudioService.stopByOrganization(this, event.getOrgRid());
    }

    static void onOrganizationLeaveError(Throwable throwable) {
        TPLog.error(TAG,
                "[observeOrganizationInviteDeclined] failed: %s",
                throwable);
    }

    private void observeUnsupportedLayer() {
        RxBus.getInstance()
                .observe(UnsupportedLayerEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(TPApplication::logUnsupportedLayer)
                .filter(this::hasActivityForLayer)
                .subscribe(this::onUnsupportedLayer, TPApplication::onUnsupportedLayerError);
    }

    private static void logUnsupportedLayer(UnsupportedLayerEvent event) {
        TPLog.debug(TAG,
                "[observeUnsupportedLayer] event: %s",
                event);
    }

    private Boolean hasActivityForLayer(UnsupportedLayerEvent event) {
        return currentActivity != null;
    }

    private void onUnsupportedLayer(UnsupportedLayerEvent event) {
        // currentActivity is non-null here because the filter and this call run one after the
        // other on the main thread.
        UnsupportedLayerActivity.start(currentActivity);
    }

    static void onUnsupportedLayerError(Throwable throwable) {
        TPLog.error(TAG,
                "[observeUnsupportedLayer] failed: %s",
                throwable);
    }

    private void observeUnauthorizedUser() {
        RxBus.getInstance()
                .observe(UnauthorizedUserEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUnauthorizedUser, TPApplication::onUnauthorizedUserError);
    }

    private void onUnauthorizedUser(UnauthorizedUserEvent event) {
        // Opens the organizations list, passing true, only while an activity is resumed and the
        // stored last active organization equals the event's error code; otherwise the event is
        // ignored.
        if (currentActivity != null && MeStore.getInstance(this)
                .getLastActiveOrganization() == event.getErrorCode()) {
            OrganizationsListActivity.start(currentActivity, true);
        }
    }

    static void onUnauthorizedUserError(Throwable throwable) {
        TPLog.error(TAG,
                "[observeUnauthorizedUser] failed: %s",
                throwable);
    }

    private void observeUnauthorizedAccount() {
        RxBus.getInstance()
                .observe(UnauthorizedAccountEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUnauthorizedAccount, TPApplication::onUnauthorizedAccountError);
    }

    /**
     * If signed in, the auth service logs out with force; otherwise the session is paused.
     */
    private void onUnauthorizedAccount(UnauthorizedAccountEvent event) {
        if (daoManager.get().getMeDao().isSignedIn()) {
            authService.logout(true);
        } else {
            session.pause();
        }
    }

    static void onUnauthorizedAccountError(Throwable throwable) {
        TPLog.error(TAG,
                "[observeUnauthorizedAccount] failed: %s",
                throwable);
    }

    private void initEmptyC() {
    }

    private void initEmptyD() {
    }

    private static void initEmptyE() {
    }

    private void registerLifecycleCallbacks() {
        // Component callbacks drive the session itself: the first start calls session.start, and
        // the last stop schedules session.stop after BACKGROUND_TIMEOUT.
        registerComponentCallbacks(new ComponentLifecycleCallbacksBuilder()
                .setOnStarted(TPApplication::logComponentStarted)
                .setOnStopped(TPApplication::logComponentStopped)
                .setOnFirstStarted(this::onFirstComponentStarted)
                .setOnLastStopped(this::onLastComponentStopped)
                .build());

        // Activity callbacks track the foreground activity and drive online presence through
        // startOnline and stopOnline, plus the appStarted flag.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacksBuilder()
                .setAppFirstStarted(this::onAppStarted)
                .setAppLastStopped(this::onAppStopped)
                .setOnFirstStarted(this::onFirstActivityStarted)
                .setOnLastStopped(this::onLastActivityStopped)
                .setOnResumed(this::onActivityResumed)
                .setOnPaused(this::onActivityPaused)
                .build());
    }

    static void logComponentStarted(Object component) {
        TPLog.verbose(TAG,
                "[onComponentStarted] cmp: %s",
                component);
    }

    private static void logComponentStopped(Object component) {
        TPLog.verbose(TAG,
                "[onComponentStopped] cmp: %s",
                component);
    }

    private void onFirstComponentStarted(Object component) {
        TPLog.debug(TAG,
                "[onFirstComponentStarted] cmp: %s",
                component);
        // Cancels a pending background stop. For example, if the last component stops at 0 s and
        // one starts at 3 s, the timer is cancelled and session.stop never runs.
        if (componentStopSubscription != null) {
            componentStopSubscription.unsubscribe();
        }
        session.start();
    }

    private void onLastComponentStopped(Object component) {
        TPLog.debug(TAG,
                "[onLastComponentStopped] cmp: %s",
                component);
        // Any earlier timer is cancelled first, so repeated stops leave only one pending stop.
        if (componentStopSubscription != null) {
            componentStopSubscription.unsubscribe();
        }
        // The session is stopped only if no component starts again within the timeout
        componentStopSubscription = Observable.timer(BACKGROUND_TIMEOUT,
                TimeUnit.SECONDS,
                AndroidSchedulers.mainThread())
                .subscribe(this::onBackgroundTimeout);
    }

    private void onBackgroundTimeout(Long aLong) {
        // Reached only if no component started during the timeout.
        session.stop();
    }

    private void onAppStarted(Application app) {
        TPLog.debug(TAG, "[onAppStarted] app: %s", app);
        TPFcmRegService.startRegistration(this);
        // Set after the FCM registration call; onLogout reads it to decide whether to open
        // WelcomeActivity.
        appStarted = true;
    }

    private void onAppStopped(Application app) {
        TPLog.debug(TAG, "[onAppStopped] app: %s", app);
        appStarted = false;
    }

    private void onFirstActivityStarted(Activity activity) {
        TPLog.debug(TAG,
                "[onFirstActivityStarted] view: %s",
                activity);
        // When a call rang with no activity resumed, starting an activity (for example the call
        // screen) does not bring the user online; the Answering branch in onCallState does that.
        if (!ringingWithoutActivity) {
            startOnline();
        }
    }

    /**
     * Each check compares against this.callState, which still holds the previous state until the
     * last line. A Drop straight after a Ringing that arrived in the background, with CallActivity
     * showing, minimizes the app. A Drop with no resumed activity marks the user offline. Ringing and
     * Dialing pause audio playback.
     */
    private void onCallState(CallState callState) {
        TPLog.debug(TAG,
                "[onCallState] state: %s",
                callState);
        // Trace: Ringing with no activity sets the flag; Answering then calls startOnline; Drop
        // with CallActivity resumed does not minimize because the previous state is Answering;
        // Idle clears the flag. Had Drop followed Ringing directly, minimizeApp would run.
        if (callState instanceof StateRinging && currentActivity == null) {
            ringingWithoutActivity = true;
        }
        if (callState instanceof StateAnswering && (currentActivity == null || ringingWithoutActivity)) {
            startOnline();
        }
        if (callState instanceof StateDrop && currentActivity == null) {
            stopOnline();
        }
        if (callState instanceof StateDrop && this.callState instanceof StateRinging && ringingWithoutActivity && currentActivity instanceof CallActivity) {
            minimizeApp();
        }
        if (callState instanceof StateIdle) {
            ringingWithoutActivity = false;
        }

        if (callState instanceof StateRinging || callState instanceof StateDialing) {
            // Ringing and Dialing pause audio, but no state here resumes it.
            AudioService.pause(this);
        }
        this.callState = callState;
    }

    private void onLastActivityStopped(Activity activity) {
        TPLog.debug(TAG,
                "[onLastActivityStopped] view: %s",
                activity);
        // Pauses the session when the last activity stops, whatever the call state is.
        stopOnline();
    }

    private void onActivityResumed(Activity activity) {
        TPLog.verbose(TAG,
                "[onActivityResumed] view: %s",
                activity);
        // notOrganizationsList becomes false only for OrganizationsListActivity. currentPeer
        // follows the resumed activity: the chat's peer, or null for any other activity.
        currentActivity = activity;
        notOrganizationsList = !(currentActivity instanceof OrganizationsListActivity);
        if (currentActivity instanceof ChatActivity) {
            currentPeer = ((ChatActivity) currentActivity).getPeer();
        } else {
            currentPeer = null;
        }
    }

    private void onActivityPaused(Activity activity) {
        TPLog.verbose(TAG,
                "[onActivityPaused] view: %s",
                activity);
        // Between a pause and the next resume, no activity counts as current and invitation
        // notifications are allowed.
        currentActivity = null;
        notOrganizationsList = true;
        // The peer is cleared only when the paused activity is a chat; a non-chat resume has
        // already set it to null.
        if (activity instanceof ChatActivity) {
            currentPeer = null;
        }
    }

    private void minimizeApp() {
        TPLog.warn(TAG, "[minimizeApp] no args");
        // A pending minimize is cancelled, so only the latest request fires.
        if (minimizeSubscription != null) {
            minimizeSubscription.unsubscribe();
        }
        // Waits 800 ms on the main thread and then moves the task to the back only if an activity
        // is still resumed; otherwise the tick is filtered out and nothing happens.
        minimizeSubscription = Observable.timer(800L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .filter(this::hasActivityForMinimize)
                .doOnNext(TPApplication::logMinimizeCompleted)
                .subscribe(this::moveAppToBack);
    }

    private Boolean hasActivityForMinimize(Long aLong) {
        return currentActivity != null;
    }

    private static void logMinimizeCompleted(Long aLong) {
        TPLog.debug(TAG, "[minimizeApp] completed");
    }

    private void moveAppToBack(Long aLong) {
        // moveTaskToBack(true) moves the whole task to the back even when this activity is not the
        // task root; currentActivity is non-null thanks to the filter.
        currentActivity.moveTaskToBack(true);
    }

    /**
     * resume() and pause() mark the user online and offline; these two are the only paths that
     * bring the session online or take it offline around activities and calls.
     */
    private void startOnline() {
        TPLog.warn(TAG, "[startOnline] no args");
        session.resume();
    }

    /**
     * Pauses the session; it is called when the last activity stops and on a Drop with no activity
     * resumed.
     */
    private void stopOnline() {
        TPLog.warn(TAG, "[stopOnline] no args");
        session.pause();
    }

    /**
     * Returns the peer of the resumed ChatActivity, or null; the value is updated on the main
     * thread by the activity callbacks.
     */
    public Peer getCurrentPeer() {
        return currentPeer;
    }

    public synchronized Tracker getAnalyticsTracker() {
        // Built lazily on first call. The method is synchronized, so concurrent first calls still
        // create only one tracker and return the same instance afterwards.
        if (analyticsTracker == null) {
            GoogleAnalytics googleAnalytics = GoogleAnalytics.getInstance(this);
            googleAnalytics.setDryRun(true);
            analyticsTracker = googleAnalytics.newTracker(2131230729);
        }
        return analyticsTracker;
    }
}
