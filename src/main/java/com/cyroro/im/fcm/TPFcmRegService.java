/*
 * Registers and unregisters this device's Firebase push token with the messaging server from a
 * started Android service. The static start methods send an intent whose action onStartCommand
 * dispatches. Registration reads the token on the Session scheduler, drops empty values, sends a
 * register request with device and app details, records the sent token in TPFcmPrefs and
 * broadcasts the outcome locally. Unregistration forgets the stored token and sends an unregister
 * request. A finished request calls stopSelf with the startId of the command that began it.
 */
package com.cyroro.im.fcm;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.cyroro.im.app.DIContext;
import com.cyroro.im.common.AndroidUtil;
import com.cyroro.im.java.tl.api.models.push.TLAppEnvironmentProd;
import com.cyroro.im.java.tl.api.models.push.TLTokenTypeGCM;
import com.cyroro.im.java.tl.api.requests.push.TLRegisterDevice;
import com.cyroro.im.java.tl.api.requests.push.TLUnregisterDevice;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.sdk.dao.MeStore;
import com.cyroro.im.sdk.session.Session;
import com.cyroro.im.sdk.session.SessionCall;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class TPFcmRegService extends Service {

    private static final String TAG = "TPFcmRegService";

    static final String ACTION_REGISTER
            = "com.cyroro.im.sdk.fcm.action.REGISTER";
    /* package */ static final String ACTION_UNREGISTER
            = "com.cyroro.im.sdk.fcm.action.UNREGISTER";

    /**
     * Local broadcast sent when registration ends, carrying KEY_REGISTRATION_SUCCESS as a boolean
     * extra; receivers must register through LocalBroadcastManager, as it stays inside this
     * process.
     */
    static final String ACTION_REGISTRATION_COMPLETE
            = "com.cyroro.im.sdk.fcm.action.REGISTRATION_COMPLETE";
    static final String KEY_REGISTRATION_SUCCESS
            = "com.cyroro.im.sdk.fcm.extra.SUCCESS";

    /* package */ Session session;

    private CompositeSubscription subscriptions;

    public static void startRegistration(Context context) {
        if (!MeStore.getInstance(context).isSignedIn()) {
            // don't perform registration of FCM token if a user is not signed in
            TPLog.warn(TAG, "Not signed in");
            return;
        }
        // This check only logs: startRegistration continues and starts the service, so a token
        // already marked sent is fetched and sent again.
        if (TPFcmPrefs.isSent(context)) {
            TPLog.warn(TAG, "FCM token is already sent to server: %s", TPFcmPrefs.getToken(context));
        }

        Intent intent = new Intent(context, TPFcmRegService.class);
        intent.setAction(TPFcmRegService.ACTION_REGISTER);

        context.startService(intent);
    }

    public static void startUnregistration(Context context) {
        Intent intent = new Intent(context, TPFcmRegService.class);
        intent.setAction(TPFcmRegService.ACTION_UNREGISTER);

        context.startService(intent);
    }

    // region: service lifecycle

    @Override
    public void onCreate() {
        super.onCreate();

        DIContext.getInstance()
                .getAndroidServiceComponent()
                .inject(this);

        subscriptions = new CompositeSubscription();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        TPLog.debug(TAG, "[onStartCommand] %s, flags: %s, startId: %s", intent, flags, startId);

        // A null intent or an unknown action is stopped at once, so the command never leaves the
        // service running.
        if (intent != null) {
            String action = intent.getAction();

            if (ACTION_REGISTER.equals(action)) {
                registerToken(startId);

            } else if (ACTION_UNREGISTER.equals(action)) {
                unregisterToken(startId);

            } else {
                destroy(startId);
            }
        } else {
            destroy(startId);
        }

        // START_NOT_STICKY keeps the system from recreating the service after it is killed, so an
        // interrupted registration is simply dropped.
        return START_NOT_STICKY;
    }

    protected void destroy(int startId) {
        TPLog.warn(TAG, "[destroy] startId: %s", startId);

        // stopSelf(startId) stops the service only if startId is the latest start; for example,
        // register as start 1 and unregister as start 2 means stopSelf(1) leaves it running until
        // stopSelf(2).
        stopSelf(startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        TPLog.debug(TAG, "[onDestroy] no args");

        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    // endregion

    // region: private
    private void registerToken(final int startId) {
        if (TPFcmPrefs.isSent(this)) {
        }
        // Defer makes the token read happen on Session.scheduler at subscription. If the filter
        // drops a null or empty token, the stream completes with no item, so neither broadcast is
        // sent and only onRegisterFinished runs. Results arrive on the main thread, and
        // doAfterTerminate stops the service after either the success or the failure callback.
        fetchTokenObservable()
                .subscribeOn(Schedulers.from(Session.scheduler))
                .filter(TPFcmRegService::isNotEmpty)
                .flatMap(this::sendToken)
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> onRegisterFinished(startId))
                .subscribe(// success
                        o -> onRegisterCompleted((TPLVoidz) o),
                        // failure
                        o -> onRegisterFailed((Throwable) o)
                );
    }

    /**
     * Returns Boolean so it can be used as the filter predicate in registerToken.
     */
    private static Boolean isNotEmpty(String token) {
        return token != null && !token.isEmpty();
    }

    /* package */ final void onRegisterFinished(int startId) {
        destroy(startId);
    }

    private void onRegisterCompleted(TPLVoidz tplVoidz) {
        TPLog.warn(TAG, "[handleActionRegister] registration token successfully completed");

        broadcastSuccess();
    }

    private void onRegisterFailed(Throwable t) {
        TPLog.error(TAG, "[handleActionRegister] registration token failed: %s", t);

        broadcastFailure();
    }

    private void unregisterToken(final int startId) {
        String token = TPFcmPrefs.getToken(this);
        // Clearing before sending means the local state forgets the token even if the unregister
        // request fails.
        TPFcmPrefs.clear(this);

        // When no token is stored, no request is sent.
        if (token != null) {
            TLUnregisterDevice request =
                    new TLUnregisterDevice(new TLTokenTypeGCM(), token);

            session.send(
                    SessionCall.of(request))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doAfterTerminate(() -> onUnregisterFinished(startId))
                    .subscribe(// success
                            o -> onUnregisterCompleted(startId, (TPLVoidz) o),
                            // failure
                            o -> onUnregisterFailed(startId, (Throwable) o)
                    );
        }
    }

    private void onUnregisterFinished(int startId) {
        destroy(startId);
    }

    @SuppressWarnings("unused")
    private static  void onUnregisterCompleted(int startId,
                                               TPLVoidz tplVoidz) {
        TPLog.warn(TAG, "[handleActionUnregister] completed[%s]", startId);
    }

    @SuppressWarnings("unused")
    private static  void onUnregisterFailed(int startId,
                                            Throwable t) {
        TPLog.error(TAG, "[handleActionUnregister] failed[%s]: %s", startId, t);
    }

    private Observable<String> fetchTokenObservable() {
        return Observable.defer(
                TPFcmRegService::fetchFcmToken);
    }

    /* package */ static Observable fetchFcmToken() {
        // The value is logged and emitted as the only item; because fetchTokenObservable defers
        // this call, it runs at subscription time on the subscribing thread.
        String token = FirebaseInstanceId.getInstance().d();

        TPLog.warn(TAG, "[obtainToken] token: %s", token);

        return Observable.just(token);
    }

    private Observable<TPLVoidz> sendToken(String token) {
        return Observable.defer(
                () -> sendTokenToServer(token));
    }

     private Observable sendTokenToServer(final String token) {
        final Observable result;
        if (token == null) {
            result = Observable.error(
                    new IllegalArgumentException("[FCM] registration token is NULL"));
        } else {
            TLRegisterDevice request = new TLRegisterDevice(
                    new TLTokenTypeGCM(),
                    token,
                    Build.DEVICE,
                    Build.VERSION.RELEASE,
                    AndroidUtil.getVersionName(this),
                    new TLAppEnvironmentProd(),
                    AndroidUtil.getLanguageCode(this));

            TPLog.warn(TAG, "[sendTokenToServer] %s", request);

            // The success hook stores the token before the value reaches registerToken's
            // subscriber. An error still propagates after onTokenSendFailed runs, so the failure
            // broadcast follows.
            result = session.send(
                    SessionCall.ofWithAck(request))
                    .observeOn(AndroidSchedulers.mainThread())
                    // success
                    .doOnNext(tplVoidz -> onTokenSentToServer(token, (TPLVoidz) tplVoidz))
                    // failure
                    .doOnError(throwable -> onTokenSendFailed((Throwable) throwable));
        }

        return result;
    }

    /* package */ final void onTokenSentToServer(String token, TPLVoidz tplVoidz) {
        // Clearing first leaves no stale entries, then the sent flag and the token are stored; the
        // stored token is what unregisterToken later reads.
        TPFcmPrefs.clear(this);

        TPFcmPrefs.setSent(this, true);
        TPFcmPrefs.setToken(this, token);

        TPLog.warn(TAG, "[sendTokenToServer] completed");
    }

    private void onTokenSendFailed(Throwable throwable) {
        // Only the sent flag is reset; any previously stored token stays in TPFcmPrefs.
        TPFcmPrefs.setSent(this, false);

        TPLog.warn(TAG, "[sendTokenToServer] failed: %s", throwable);

    }

    private void broadcastSuccess() {
        Intent intent = new Intent(ACTION_REGISTRATION_COMPLETE);
        intent.putExtra(KEY_REGISTRATION_SUCCESS, true);

        LocalBroadcastManager.getInstance(this)
                .sendBroadcast(intent);
    }

    private void broadcastFailure() {
        Intent intent = new Intent(ACTION_REGISTRATION_COMPLETE);
        intent.putExtra(KEY_REGISTRATION_SUCCESS, false);

        LocalBroadcastManager.getInstance(this)
                .sendBroadcast(intent);
    }

    // endregion

}
