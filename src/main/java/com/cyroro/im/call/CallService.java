/*
 * Runs as an unbound Android service that follows the call engine's state stream for the length of
 * a call. It plays and stops the incoming, outgoing and busy tones through the audio device
 * manager, starts screen monitoring once a call is dialing or answering, and mutes local video
 * while the screen is off. onCreate injects dependencies and subscribes to call and screen state
 * on the main thread. Each call state is stored in callState, which the screen handler reads. When
 * the engine reaches idle, the service stops itself, after a busy tone when the drop calls for
 * one.
 */
package com.cyroro.im.call;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.cyroro.im.app.DIContext;
import com.cyroro.im.call.notification.CallNotificationManager;
import com.cyroro.im.call.notification.interfaces.NotificationManager;
import com.cyroro.im.common.RxAsync;
import com.cyroro.im.common.android.LifecycleService;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.sdk.call.CallEngine;
import com.cyroro.im.sdk.call.components.audio.enums.RingtoneType;
import com.cyroro.im.sdk.call.components.audio.interfaces.AudioDeviceManager;
import com.cyroro.im.sdk.call.components.screen.enums.ScreenState;
import com.cyroro.im.sdk.call.components.screen.interfaces.ScreenManager;
import com.cyroro.im.sdk.call.model.DropReason;
import com.cyroro.im.sdk.call.model.InitiatorSelf;
import com.cyroro.im.sdk.call.model.state.CallState;
import com.cyroro.im.sdk.call.model.state.CallStateCreated;
import com.cyroro.im.sdk.call.model.state.CallStateCreating;
import com.cyroro.im.sdk.call.model.state.impl.StateAnswering;
import com.cyroro.im.sdk.call.model.state.impl.StateConnected;
import com.cyroro.im.sdk.call.model.state.impl.StateConnecting;
import com.cyroro.im.sdk.call.model.state.impl.StateConnectionTimeout;
import com.cyroro.im.sdk.call.model.state.impl.StateCreating;
import com.cyroro.im.sdk.call.model.state.impl.StateDialing;
import com.cyroro.im.sdk.call.model.state.impl.StateDrop;
import com.cyroro.im.sdk.call.model.state.impl.StateIdle;
import com.cyroro.im.sdk.call.model.state.impl.StateOnHold;
import com.cyroro.im.sdk.call.model.state.impl.StateRinging;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class CallService extends LifecycleService {

    private static final String TAG = "Calls-Service";
    @Inject CallEngine callEngine;
    @Inject AudioDeviceManager audioDeviceManager;
    @Inject ScreenManager screenManager;

    /**
     * Holds both state subscriptions so onDestroy can cancel them together.
     */
    private CompositeSubscription subscriptions;
    /**
     * Last state seen by onCallStateChanged; while it is still null, screen changes are ignored.
     */
    private CallState callState;
    /**
     * Captured from the StateDrop that comes before idle and read by handleCallDropped; if idle
     * arrives with no drop first, these stay null and false, and the service just stops.
     */
    private DropReason dropReason;
    private boolean selfInitiated;
    /**
     * Never reset within a service instance; handleCallDropped reads it so that an incoming call
     * never ends with a busy tone.
     */
    private boolean incomingRingStarted;
    private boolean screenOffHandled;
    private boolean wasConnected = false;

    private NotificationManager notificationManager;

    /**
     * Starts the service rather than binding to it; onBind returns null.
     */
    public static void start(Context context) {
        TPLog.verbose(TAG, "/start/ no args");
        context.startService(new Intent(context, CallService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        TPLog.verbose(TAG, "[onStartCommand] %s, flags: %s, startId: %s", intent, flags, startId);
        // START_NOT_STICKY: if the system kills the process, the service is not recreated without
        // a new start request.
        return Service.START_NOT_STICKY;
    }

    @Nullable @Override public IBinder onBind(Intent intent) {
        return null;
    }

    @Override public void onCreate() {
        super.onCreate();
        TPLog.verbose(TAG, "[onCreate] no args");

        // Injection must come before the observe calls and the manager calls below, which use the
        // injected fields.
        DIContext.getInstance().getAndroidServiceComponent().inject(this);

        // Cancels any subscriptions left over from an earlier onCreate before the container is
        // replaced.
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
        subscriptions = new CompositeSubscription();

        observeCallState();
        observeScreenState();

        notificationManager = new CallNotificationManager(this, callEngine);
        notificationManager.start();
        audioDeviceManager.start(true);
    }

    @Override public void onDestroy() {
        TPLog.verbose(TAG, "[onDestroy] no args");

        // Stops the managers started in onCreate, then cancels the subscriptions so no state
        // callbacks arrive after destruction.
        notificationManager.stop();
        audioDeviceManager.stop();
        screenManager.stopMonitoring();

        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }

        super.onDestroy();
    }

    private void observeCallState() {
        subscriptions.add(callEngine.getCallState()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(state -> onCallStateChanged(state))
        );
    }

    /**
     * Runs on the main thread because of observeOn in observeCallState, and dispatches on the
     * concrete state type; states that match no branch only update callState.
     */
    final void onCallStateChanged(CallState state) {
        TPLog.warn(TAG, "[observeCallState] %s, %s", state, this);

        if (state instanceof StateIdle) {
            handleCallDropped();
        } else if (state instanceof StateCreating) {
            playOutgoingRingtone();
        } else if (state instanceof StateDialing) {
            screenManager.startMonitoring();
        } else if (state instanceof StateOnHold || state instanceof StateRinging) {
            // On-hold and ringing both count as incoming, and the flag keeps the tone from
            // restarting when the engine moves between them.
            if (!incomingRingStarted) {
                incomingRingStarted = true;
                playIncomingRingtone();
            }
        } else if (state instanceof StateConnecting) {
            // nothing to do while connecting
        } else if (state instanceof StateAnswering) {
            screenManager.startMonitoring();
        } else if (state instanceof StateConnected) {
            wasConnected = true;
            stopRingtone();
        } else if (state instanceof StateDrop) {
            // Recorded rather than acted on, because the service stops only when the following
            // idle state arrives.
            dropReason = ((StateDrop) state).getReason();
            selfInitiated = ((StateDrop) state).getInitiator() instanceof InitiatorSelf;
            stopRingtone();
        } else if (state instanceof StateConnectionTimeout) {
            stopRingtone();
        }

        callState = state;
    }

    private void observeScreenState() {
        subscriptions.add(screenManager.observeState()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(screenState -> onScreenStateChanged(screenState))
        );
    }

    private void onScreenStateChanged(ScreenState screenState) {
        TPLog.debug(TAG, "[observeScreenState] %s, %s", screenState, this);

        // Screen changes are ignored before the first call state and while ringing or dialing.
        if (callState == null) {
            TPLog.debug(TAG, "[observeScreenState] skip; callState is null");
        } else if (callState instanceof StateRinging) {
            TPLog.debug(TAG, "[observeScreenState] skip; stateRinging");
        } else if (callState instanceof StateDialing) {
            TPLog.debug(TAG, "[observeScreenState] skip; stateDialing");
        } else {
            // Screen off mutes local video unless isLocalVideoDisabled is true for the current state.
            // The flag makes screen on unmute only in that case. Before any screen-off the flag is
            // false, so screen on also unmutes.
            if (screenState.equals(ScreenState.OFF)) {
                // Example: in a Created state with local video enabled, OFF sets the flag to false
                // and mutes, and a later ON sees false and unmutes; with local video disabled, OFF
                // sets true and skips muting, and ON leaves video as it was.
                screenOffHandled = isLocalVideoDisabled(callState);
                if (!screenOffHandled) {
                    callEngine.setVideoMuted(true);
                }
            } else if (screenState.equals(ScreenState.ON)) {
                if (!screenOffHandled) {
                    callEngine.setVideoMuted(false);
                }
            }
        }
    }

    /**
     * Any state that is neither CallStateCreating nor CallStateCreated counts as disabled, so
     * screen-off never mutes video in such states.
     */
    private static boolean isLocalVideoDisabled(CallState callStateValue) {
        if (callStateValue instanceof CallStateCreating) {
            return ((CallStateCreating) callStateValue).getLocalVideoDisabled();
        } else if (callStateValue instanceof CallStateCreated) {
            return ((CallStateCreated) callStateValue).getLocalVideoDisabled();
        } else {
            return true;
        }
    }

    private void playIncomingRingtone() {
        // Uses the system default ringtone URI; its string form goes to the audio manager with the
        // same long array that the other tone methods pass.
        Uri defaultRingtoneUri = RingtoneManager.getDefaultUri(
                RingtoneManager.TYPE_RINGTONE
        );
        audioDeviceManager.startRingtone(RingtoneType.INCOMING, defaultRingtoneUri.toString(),
                new long[]{0, 100, 200, 300, 400});
    }

    private void playOutgoingRingtone() {
        // Builds an android.resource URI from this package's name and a numeric resource id.
        Uri defaultRingtoneUri = Uri.parse(
                "android.resource://" + getPackageName() + "/2131296295"
        );
        audioDeviceManager.startRingtone(RingtoneType.OUTGOING, defaultRingtoneUri.toString(),
                new long[]{0, 100, 200, 300, 400});
    }

    private void playBusyTone() {
        Uri defaultRingtoneUri = Uri.parse(
                "android.resource://" + getPackageName() + "/2131296259"
        );
        audioDeviceManager.startRingtone(RingtoneType.BUSY, defaultRingtoneUri.toString(),
                new long[]{0, 100, 200, 300, 400});
    }

    private void stopRingtone() {
        audioDeviceManager.stopRingtone();
    }

    private void handleCallDropped() {
        // BUSY always plays the tone; CANCEL plays it only when the peer ended a call that never
        // rang here and never connected. Example: CANCEL with selfInitiated, incomingRingStarted
        // and wasConnected all false gives true, and the same values with wasConnected true give
        // false.
        boolean playBusyTone =
                (DropReason.BUSY.equals(dropReason) || (DropReason.CANCEL.equals(dropReason)
                        && !selfInitiated && !incomingRingStarted && !wasConnected));

        TPLog.warn(TAG, "DropReason: %s, initiator: %s, wasConnected: %s",
                dropReason, selfInitiated, wasConnected);

        if (playBusyTone) {
            playBusyTone();
            // Schedules stopServiceAfterDrop on the main thread after a delay of 3000, and the
            // busy tone keeps playing until then.
            RxAsync.of(AndroidSchedulers.mainThread()).executeWithDelay(() -> stopServiceAfterDrop(), 3000);
        } else {
            stopSelf();
        }
    }

    /**
     * Stops the tone and then the service; onDestroy then releases the managers and subscriptions.
     */
    final void stopServiceAfterDrop() {
        stopRingtone();
        stopSelf();
    }
}
