/*
 * Drives the offering side of a WebRTC call. createOffer obtains a WebRtcManager from the factory,
 * stores it as the current manager, reports its renderers to the listener, and opens fresh replay
 * buffers for local and remote ICE candidates before asking the manager for an SDP offer.
 * setRemoteDescription applies the answer, and only once that succeeds are buffered remote
 * candidates replayed into the manager, so candidates that arrive early are kept rather than lost.
 * The inner observer feeds local candidates and ICE state into subjects read through
 * observeIceCandidates and observeConnectionState, stats are polled once a second after
 * observeStats, and hangUp stops polling, notifies the listener and releases the manager.
 */
package com.cyroro.im.sdk.call;

import android.support.annotation.NonNull;

import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.None;
import com.cyroro.im.sdk.call.factory.WebRtcManagerFactory;
import com.cyroro.im.sdk.call.model.ConnectionState;
import com.cyroro.im.sdk.call.model.TurnConfigs;
import com.cyroro.im.sdk.call.model.VideoRenderers;
import com.cyroro.im.sdk.call.stats.CallStats;

import java.util.concurrent.TimeUnit;

import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnection.IceConnectionState;
import org.webrtc.RTCStatsReport;
import org.webrtc.SessionDescription;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import rx.subjects.ReplaySubject;

public class OfferManagerImpl implements OfferManager {

    @NonNull
    private final WebRtcManagerFactory webRtcManagerFactory;
    @NonNull
    private final PeerConnectionObserver peerConnectionObserver;
    @NonNull
    private final WebRtcStatsConverter statsConverter;
    /**
     * Replays the latest ICE state to each new subscriber, so observeConnectionState reports the
     * current state at once; the field is never reassigned, so it spans successive calls.
     */
    @NonNull
    private BehaviorSubject<PeerConnection.IceConnectionState> connectionStates = BehaviorSubject.create();
    /**
     * Subscribers see only stats converted after they subscribe; nothing is replayed.
     */
    @NonNull
    private PublishSubject<CallStats> statsSubject = PublishSubject.create();

    private CallManager.Listener listener;

    /**
     * Null before the first createOffer emits a manager and again after hangUp; most methods check
     * it and do nothing while it is null.
     */
    private WebRtcManager webRtcManager;

    /**
     * Recreated for every offer: local collects candidates from the observer, remote buffers
     * candidates from addIceCandidate until the remote description is applied.
     */
    private ReplaySubject<IceCandidate> localIceCandidates;
    private ReplaySubject<IceCandidate> remoteIceCandidates;

    private Subscription remoteIceSubscription;
    private Subscription statsSubscription;

    public OfferManagerImpl(@NonNull WebRtcManagerFactory webRtcManagerFactory) {
        this.webRtcManagerFactory = webRtcManagerFactory;
        // One observer is handed to every manager the factory creates, and it writes into
        // whichever subjects the fields hold when a callback fires.
        peerConnectionObserver = new PeerConnectionObserver();
        statsConverter = new WebRtcStatsConverterImpl();
    }

    @Override
    public Observable<SessionDescription> createOffer(TurnConfigs turnConfigs) {
        // Nothing happens until the result is subscribed; doOnNext attaches the manager before
        // flatMap requests the offer, so the fields are set before the request starts.
        return webRtcManagerFactory
                .createManager(turnConfigs, peerConnectionObserver)
                .doOnNext(this::attachManager)
                .flatMap(this::createOfferObservable);
    }

    private void attachManager(WebRtcManager webRtcManager) {
        this.webRtcManager = webRtcManager;

        TPLog.debug("Calls-OfferManager", "[createOffer] webRtcManager: %s", this.webRtcManager);

        notifyRenderers(new VideoRenderers(this.webRtcManager.getRenderer(), this.webRtcManager.getRemoteRenderers()));

        // New subjects drop candidates from any previous call, and subscribers of the old local
        // subject get nothing further.
        localIceCandidates = ReplaySubject.create();
        remoteIceCandidates = ReplaySubject.create();
        // The old subscription would otherwise keep pushing the previous call's candidates into
        // the field, which now holds the new manager.
        if (remoteIceSubscription != null) {
            remoteIceSubscription.unsubscribe();
        }
    }

    private Observable<SessionDescription> createOfferObservable(WebRtcManager webRtcManager) {
        // Each subscription sends its own createOffer request to the manager.
        return Observable.create(subscriber -> requestOffer(webRtcManager, subscriber));
    }

    private void requestOffer(WebRtcManager webRtcManager, Subscriber<? super SessionDescription> subscriber) {
        TPLog.debug("Calls-OfferManager", "[createOffer] subscribe: %s", webRtcManager);

        webRtcManager.createOffer(new WebRtcManager.Callback() {
            @Override
            public void onSuccess(SessionDescription description) {
                TPLog.debug("Calls-OfferManager", "[createOffer] completed: %s", description.description);

                // A result arriving after the caller unsubscribed is dropped.
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(description);
                    subscriber.onCompleted();
                }
            }

            @Override
            public void onFailure(String s) {
                TPLog.fail("Calls-OfferManager", "[createOffer] failed: %s", s);

                if (!subscriber.isUnsubscribed()) {
                    subscriber.onError(new IllegalStateException("[createOffer] failed: " + s));
                }
            }
        });
    }

    @Override
    public Observable<None> setRemoteDescription(SessionDescription description) {
        return Observable.create(subscriber -> applyRemoteSdp(description, subscriber));
    }

    private void applyRemoteSdp(SessionDescription description, Subscriber<? super None> subscriber) {
        // Calling this before createOffer has attached a manager, or after hangUp, yields an error
        // instead of throwing.
        if (webRtcManager == null) {
            TPLog.fail("Calls-OfferManager", "[setRemoteSdp] webRtcManager is null");

            if (!subscriber.isUnsubscribed()) {
                subscriber.onError(new IllegalStateException("webRtcManager is null"));
            }
            return;
        }

        TPLog.warn("Calls-OfferManager", "[setRemoteSdp] remote_sdp: %s", description);

        webRtcManager.setRemoteDescription(description, new WebRtcManager.Callback() {
            @Override
            public void onSuccess(SessionDescription description) {
                TPLog.warn("Calls-OfferManager", "[setRemoteSdp] completed: %s", description.description);

                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(None.EMPTY);
                    subscriber.onCompleted();
                }

                // Runs even when the subscriber has left, so buffered candidates reach the manager
                // once the remote description is set.
                pushRemoteIces();
            }

            @Override
            public void onFailure(String s) {
                TPLog.fail("Calls-OfferManager", "[setRemoteSdp] failed: %s", s);

                if (!subscriber.isUnsubscribed()) {
                    subscriber.onError(new IllegalStateException("[setRemoteSdp] failed: " + s));
                }
            }
        });
    }

    @Override
    public void addListener(CallManager.Listener listener) {
        // Only one listener is kept; a later call replaces the earlier one.
        this.listener = listener;
    }

    @Override
    public void hangUp() {
        TPLog.debug("Calls-OfferManager", "[close]");

        if (statsSubscription != null) {
            statsSubscription.unsubscribe();
        }

        // Because the field is nulled here, a repeated hangUp neither notifies nor releases again;
        // the listener hears of the end before the manager is released.
        if (webRtcManager != null) {
            notifyClosed();
            webRtcManager.release();
            webRtcManager = null;
        }
    }

    private void pushRemoteIces() {
        if (remoteIceCandidates != null) {
            TPLog.debug("Calls-OfferManager", "[pushRemoteIces] size: %s", remoteIceCandidates.size());

            // Subscribing to the ReplaySubject first replays every buffered candidate, then
            // forwards new ones; dropping the prior subscription keeps a second remote description
            // from adding each candidate twice.
            if (remoteIceSubscription != null) {
                remoteIceSubscription.unsubscribe();
            }
            remoteIceSubscription = remoteIceCandidates.subscribe(this::addRemoteIce);
        }
    }

    private void addRemoteIce(IceCandidate iceCandidate) {
        // Candidates replayed after hangUp are ignored.
        if (webRtcManager != null) {
            TPLog.debug("Calls-OfferManager", "[pushRemoteIces] add: %s", iceCandidate);

            webRtcManager.addIceCandidate(iceCandidate);
        }
    }

    @Override
    public Observable<IceCandidate> observeIceCandidates() {
        // Returns the subject made by the latest createOffer, so subscribers taken before a later
        // offer stay on the old subject.
        return localIceCandidates;
    }

    @Override
    public void setRemoteVideoDisabled(boolean disabled) {
        if (webRtcManager != null) {
            webRtcManager.setRemoteVideoEnabled(!disabled);
        }
    }

    @Override
    public void setVideoMuted(boolean videoMuted) {
        if (webRtcManager != null) {
            webRtcManager.setVideoEnabled(!videoMuted);
        }
    }

    @Override
    public void setAudioDisabled(boolean audioDisabled) {
        if (webRtcManager != null) {
            webRtcManager.setAudioEnabled(!audioDisabled);
        }
    }

    @Override
    public void switchCamera() {
        if (webRtcManager != null) {
            webRtcManager.switchCamera();
        }
    }

    @Override
    public void addIceCandidate(IceCandidate iceCandidate) {
        // Candidates arriving before a manager is attached are dropped; between attach and the
        // remote description they wait in the buffer.
        if (remoteIceCandidates != null) {
            remoteIceCandidates.onNext(iceCandidate);
        }
    }

    @NonNull
    @Override
    public Observable<ConnectionState> observeConnectionState() {
        return connectionStates.map(OfferManagerImpl::toConnectionState);
    }

    @NonNull
    private static ConnectionState toConnectionState(IceConnectionState state) {
        // Only CONNECTED counts as connected; every other state, such as CHECKING or COMPLETED,
        // maps to DISCONNECTED.
        return state == IceConnectionState.CONNECTED ? ConnectionState.CONNECTED : ConnectionState.DISCONNECTED;
    }

    @NonNull
    @Override
    public Observable<CallStats> observeStats() {
        // Each call restarts the timer, and all callers share the same subject.
        startStatsPolling();
        return statsSubject;
    }

    @Override
    public void setPrefs(CallPrefs prefs) {
        webRtcManagerFactory.setPrefs(prefs);
    }

    private void startStatsPolling() {
        if (statsSubscription != null) {
            statsSubscription.unsubscribe();
        }

        // The first tick comes one second after subscription and ticks continue until hangUp or
        // the next observeStats unsubscribes.
        statsSubscription = Observable.interval(1L, TimeUnit.SECONDS)
                .subscribe(this::pollStats);
    }

    private void pollStats(Long l) {
        // Ticks before a manager exists only log a failure; no stats are emitted.
        if (webRtcManager == null) {
            TPLog.fail("Calls-OfferManager", "[obtainStats] webRtcManager is null");
        } else {
            webRtcManager.getStats(this::onStatsReport);
        }
    }

    private void onStatsReport(RTCStatsReport statsReport) {
        TPLog.debug("Calls-OfferManager", "[obtainStats] next: %s", statsReport);

        statsSubject.onNext(statsConverter.convert(statsReport));
    }

    private void notifyRenderers(VideoRenderers renderers) {
        if (listener != null) {
            listener.onRenderersReady(renderers);
        }
    }

    private void notifyClosed() {
        if (listener != null) {
            listener.onCallEnded();
        }
    }

    private class PeerConnectionObserver extends SimpleObserver {
        @Override
        public void onIceCandidate(IceCandidate iceCandidate) {
            if (localIceCandidates != null) {
                localIceCandidates.onNext(iceCandidate);
            }
        }

        @Override
        public void onIceConnectionReceivingChange(boolean b) {
            TPLog.warn("Calls-OfferManager", "[onIceConnectionReceivingChange] state: %s", b);

            // Shares the subject with full ICE state changes, so whichever event arrives last sets
            // the reported state.
            connectionStates.onNext(b ? IceConnectionState.CONNECTED : IceConnectionState.DISCONNECTED);
        }

        @Override
        public void onIceConnectionChange(IceConnectionState iceConnectionState) {
            TPLog.warn("Calls-OfferManager", "[onIceConnectionChange] state: %s", iceConnectionState);

            connectionStates.onNext(iceConnectionState);
        }
    }
}
