/*
 * Builds the call layer's objects: some are plain constructors wrapping a Context, others are
 * composites made from objects this module also creates. Each method is called by one matching
 * Provide factory class, which supplies the arguments from Dagger providers. The graph runs from
 * Context through the audio and screen parts to AudioDeviceManager and then ScreenManager, and
 * from Context through WebRtcManagerFactory, the offer and answer managers and CallEngine to
 * CallListener. The methods are public and non-final, so a subclass can replace any one object
 * while the factories keep calling the same names.
 */
package com.cyroro.im.sdk.call.di;

import android.content.Context;

import com.cyroro.im.sdk.call.AnswerManager;
import com.cyroro.im.sdk.call.AnswerManagerImpl;
import com.cyroro.im.sdk.call.CallEngine;
import com.cyroro.im.sdk.call.CallEngineImpl;
import com.cyroro.im.sdk.call.CallListener;
import com.cyroro.im.sdk.call.CallProtocol;
import com.cyroro.im.sdk.call.CallTimeProvider;
import com.cyroro.im.sdk.call.OfferManager;
import com.cyroro.im.sdk.call.OfferManagerImpl;
import com.cyroro.im.sdk.call.PermissionChecker;
import com.cyroro.im.sdk.call.RegularCallManager;
import com.cyroro.im.sdk.call.RegularCallManagerImpl;
import com.cyroro.im.sdk.call.components.audio.AudioDeviceManagerImpl;
import com.cyroro.im.sdk.call.components.audio.AudioManagerAdapterImpl;
import com.cyroro.im.sdk.call.components.audio.HeadsetManagerImpl;
import com.cyroro.im.sdk.call.components.audio.ProximityObserverImpl;
import com.cyroro.im.sdk.call.components.audio.VolumeObserverImpl;
import com.cyroro.im.sdk.call.components.audio.interfaces.AudioDeviceManager;
import com.cyroro.im.sdk.call.components.audio.interfaces.AudioManagerAdapter;
import com.cyroro.im.sdk.call.components.audio.interfaces.HeadsetManager;
import com.cyroro.im.sdk.call.components.audio.interfaces.ProximityObserver;
import com.cyroro.im.sdk.call.components.audio.interfaces.VolumeObserver;
import com.cyroro.im.sdk.call.components.screen.ScreenManagerImpl;
import com.cyroro.im.sdk.call.components.screen.ScreenObserverImpl;
import com.cyroro.im.sdk.call.components.screen.WakeLockAdapterImpl;
import com.cyroro.im.sdk.call.components.screen.interfaces.ScreenManager;
import com.cyroro.im.sdk.call.components.screen.interfaces.ScreenObserver;
import com.cyroro.im.sdk.call.components.screen.interfaces.WakeLockAdapter;
import com.cyroro.im.sdk.call.factory.WebRtcManagerFactory;
import com.cyroro.im.sdk.call.factory.WebRtcManagerFactoryImpl;

import rx.android.schedulers.AndroidSchedulers;

public abstract class AbstractCallModule {
    public RegularCallManager createRegularCallManager(Context context) {
        return new RegularCallManagerImpl(context);
    }

    /**
     * Besides the Context, the factory receives RxAndroid's main-thread scheduler, so the
     * scheduler is chosen here rather than by callers.
     */
    public WebRtcManagerFactory createWebRtcManagerFactory(Context context) {
        return new WebRtcManagerFactoryImpl(context, AndroidSchedulers.mainThread());
    }

    /**
     * The offer and answer managers both take a WebRtcManagerFactory; whether they share one
     * instance depends on how that binding is scoped.
     */
    public AnswerManager createAnswerManager(WebRtcManagerFactory webRtcManagerFactory) {
        return new AnswerManagerImpl(webRtcManagerFactory);
    }

    public OfferManager createOfferManager(WebRtcManagerFactory webRtcManagerFactory) {
        return new OfferManagerImpl(webRtcManagerFactory);
    }

    /**
     * CallTimeProvider, CallProtocol and PermissionChecker arrive as arguments; no method here
     * creates them.
     */
    public CallEngine createCallEngine(CallTimeProvider timeProvider,
                                CallProtocol protocol,
                                OfferManager offerManager,
                                AnswerManager answerManager,
                                RegularCallManager regularCallManager,
                                PermissionChecker permissionChecker) {
        return new CallEngineImpl(timeProvider, protocol, offerManager, answerManager, regularCallManager, permissionChecker);
    }

    /**
     * Builds nothing: it casts the engine, so the listener is the same object as the engine, and
     * an engine that doesn't implement CallListener throws ClassCastException.
     */
    public CallListener createCallListener(CallEngine engine) {
        return (CallListener) engine;
    }

    /**
     * This method and the next five each wrap the Context in one concrete implementation.
     */
    public HeadsetManager createHeadsetManager(Context context) {
        return new HeadsetManagerImpl(context);
    }

    public ProximityObserver createProximityObserver(Context context) {
        return new ProximityObserverImpl(context);
    }

    public VolumeObserver createVolumeObserver(Context context) {
        return new VolumeObserverImpl(context);
    }

    public AudioManagerAdapter createAudioManagerAdapter(Context context) {
        return new AudioManagerAdapterImpl(context);
    }

    public WakeLockAdapter createWakeLockAdapter(Context context) {
        return new WakeLockAdapterImpl(context);
    }

    public ScreenObserver createScreenObserver(Context context) {
        return new ScreenObserverImpl(context);
    }

    /**
     * Joins the four audio parts made above into a single manager.
     */
    public AudioDeviceManager createAudioDeviceManager(AudioManagerAdapter audioManagerAdapter,
                                                HeadsetManager headsetManager,
                                                ProximityObserver proximityObserver,
                                                VolumeObserver volumeObserver) {
        return new AudioDeviceManagerImpl(audioManagerAdapter, headsetManager, proximityObserver, volumeObserver);
    }

    /**
     * The screen manager takes the AudioDeviceManager, so obtaining one through its factory pulls
     * in the whole audio chain as well as the wake lock and the screen observer.
     */
    public ScreenManager createScreenManager(WakeLockAdapter wakeLockAdapter,
                                      ScreenObserver screenObserver,
                                      AudioDeviceManager audioDeviceManager) {
        return new ScreenManagerImpl(wakeLockAdapter, screenObserver, audioDeviceManager);
    }
}
