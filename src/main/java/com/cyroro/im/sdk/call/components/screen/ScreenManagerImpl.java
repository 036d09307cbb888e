/*
 * Derives a call's screen state from two sources: display on/off events and the selected audio
 * device, which also drives a proximity wake lock. startMonitoring merges both streams on one
 * scheduler into updateScreenState, which publishes only changes into a BehaviorSubject.
 * stopMonitoring unsubscribes, which releases the wake lock, and resets the subject to NONE.
 * observeState hides NONE, so subscribers see only ON and OFF. The screenOff flag, set from
 * display events, blocks device-derived states while the display is off.
 */
package com.cyroro.im.sdk.call.components.screen;

import com.cyroro.im.log.TPLog;
import com.cyroro.im.sdk.call.CallEngine;
import com.cyroro.im.sdk.call.components.audio.enums.AudioDevice;
import com.cyroro.im.sdk.call.components.audio.interfaces.AudioDeviceManager;
import com.cyroro.im.sdk.call.components.screen.enums.ScreenState;
import com.cyroro.im.sdk.call.components.screen.interfaces.ScreenManager;
import com.cyroro.im.sdk.call.components.screen.interfaces.ScreenObserver;
import com.cyroro.im.sdk.call.components.screen.interfaces.WakeLockAdapter;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

public class ScreenManagerImpl implements ScreenManager {

    private static final String TAG_CLASS = "Calls-ScreenManager";

    private final WakeLockAdapter wakeLockAdapter;
    private final ScreenObserver screenObserver;
    private final AudioDeviceManager audioDeviceManager;

    /**
     * Starts at NONE, so observeState emits nothing before the first real state; it also holds the
     * last published value that updateScreenState compares against.
     */
    private final BehaviorSubject<ScreenState> screenStateSubject = BehaviorSubject.create(ScreenState.NONE);

    private final Scheduler scheduler;

    private Subscription screenSubscription;

    /**
     * Prevents a second subscription on repeated startMonitoring and lets updateScreenState drop
     * values that arrive after stopMonitoring.
     */
    private volatile boolean running = false;

    /**
     * True while the latest display event was OFF; read by isScreenOffAllowed.
     */
    private volatile boolean screenOff = false;

    public ScreenManagerImpl(final WakeLockAdapter wakeLockAdapter,
                             final ScreenObserver screenObserver,
                             final AudioDeviceManager audioDeviceManager) {
        // Defaults to a scheduler backed by CallEngine.executor; the other constructor accepts any
        // Scheduler.
        this(wakeLockAdapter, screenObserver, audioDeviceManager, Schedulers.from(CallEngine.executor));
    }

    public ScreenManagerImpl(final WakeLockAdapter wakeLockAdapter,
                             final ScreenObserver screenObserver,
                             final AudioDeviceManager audioDeviceManager,
                             final Scheduler scheduler) {
        this.wakeLockAdapter = wakeLockAdapter;
        this.screenObserver = screenObserver;
        this.audioDeviceManager = audioDeviceManager;
        this.scheduler = scheduler;
    }

    @Override
    public Observable<ScreenState> observeState() {
        return screenStateSubject.filter(ScreenManagerImpl::isActiveState);
    }

    @Override
    public void startMonitoring() {
        if (!running) {
            running = true;
            // subscribeOn makes the subscription, including screen receiver registration, happen
            // on the scheduler, and observeOn delivers each merged value to updateScreenState on
            // it.
            screenSubscription = Observable.merge(
                    observeScreenEvents(),
                    observeAudioDeviceScreenState()
            )
                    .observeOn(scheduler)
                    .subscribeOn(scheduler)
                    .subscribe(this::updateScreenState);
        }
    }

    @Override
    public void stopMonitoring() {
        if (running) {
            running = false;
            if (screenSubscription != null) {
                // Unsubscribing fires doOnUnsubscribe, which releases the wake lock; with
                // ScreenObserverImpl it also unregisters the broadcast receiver.
                screenSubscription.unsubscribe();
            }
            // Resetting to NONE means the first state after a restart is always published, even if
            // it equals the state held before stopping.
            screenStateSubject.onNext(ScreenState.NONE);
        }
    }

    private Observable<ScreenState> observeScreenEvents() {
        // Each display event updates screenOff before it is merged, so later device states are
        // filtered against the current display state.
        return screenObserver.observeState()
                .doOnNext(this::updateScreenOff);
    }

    private void updateScreenOff(ScreenState screenState) {
        this.screenOff = screenState == ScreenState.OFF;
    }

    private Observable<ScreenState> observeAudioDeviceScreenState() {
        // Example: EARPIECE maps to OFF and acquires the wake lock, and that OFF passes only while
        // the display is on. The wake lock changes before the screenOff filter, so it still
        // changes when the value is dropped; NONE devices leave it untouched.
        return audioDeviceManager.observeAudioDevice()
                .filter(ScreenManagerImpl::isAudioDeviceSet)
                .flatMap(this::deferDeviceScreenState)
                .filter(this::isScreenOffAllowed)
                .doOnUnsubscribe(this::releaseWakeLock);
    }

    private static Boolean isAudioDeviceSet(AudioDevice audioDevice) {
        return audioDevice != AudioDevice.NONE;
    }

    private Observable<ScreenState> deferDeviceScreenState(AudioDevice audioDevice) {
        // defer runs applyScreenStateForDevice, with its wake-lock side effect, only when flatMap
        // subscribes to the inner Observable, once per emitted device.
        return Observable.defer(() -> applyScreenStateForDevice(audioDevice));
    }

    private Observable applyScreenStateForDevice(AudioDevice audioDevice) {
        TPLog.debug(TAG_CLASS, "[observeHeadset] %s", audioDevice);

        // Speaker, wired and Bluetooth headset map to ON; EARPIECE maps to OFF, since NONE was
        // filtered upstream.
        ScreenState screenState = audioDevice == AudioDevice.SPEAKER_PHONE
                || audioDevice == AudioDevice.WIRED_HEADSET
                || audioDevice == AudioDevice.BLUETOOTH_HEADSET
                ? ScreenState.ON : ScreenState.OFF;

        // ON releases the proximity wake lock; OFF acquires it so the proximity sensor can switch
        // the display off.
        if (screenState == ScreenState.ON) {
            wakeLockAdapter.release();
        } else {
            wakeLockAdapter.acquire();
        }

        return Observable.just(screenState);
    }

    private Boolean isScreenOffAllowed(ScreenState screenState) {
        // Ignores its argument; the result depends only on the latest display event.
        return !screenOff;
    }

    final void releaseWakeLock() {
        wakeLockAdapter.release();
    }

    static Boolean isActiveState(ScreenState screenState) {
        return screenState != ScreenState.NONE;
    }

    private void updateScreenState(ScreenState newScreenState) {
        // Drops repeats of the current state. For example, OFF from the display followed by OFF
        // from the earpiece is published once.
        if (running && newScreenState != screenStateSubject.getValue()) {
            TPLog.debug(TAG_CLASS, "[updatedScreenState] newScreenState: %s oldScreenState %s",
                    newScreenState,
                    screenStateSubject.getValue());
            screenStateSubject.onNext(newScreenState);
        }
    }
}
