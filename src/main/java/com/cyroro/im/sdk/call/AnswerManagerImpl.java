/*
 * Implements the answer side of a WebRTC call on top of a WebRtcManager obtained from a factory.
 * initConnection must finish before createAnswer, because it stores the manager, reports its
 * renderers to the listener and creates fresh buffers for local and remote ICE candidates. Remote
 * candidates added in the meantime are buffered and applied to the manager only once the answer is
 * created. An inner observer feeds local candidates and ICE states into the subjects behind
 * observeIceCandidates and observeConnectionState. observeStats polls the manager once a second,
 * and hangUp stops polling, notifies the listener and releases the manager.
 */
package com.cyroro.im.sdk.call;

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
import org.webrtc.RTCStatsReport;
import org.webrtc.SessionDescription;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import rx.subjects.ReplaySubject;

public class AnswerManagerImpl implements AnswerManager {

    private static final String TAG = "Calls-AnswerManager";

    private final WebRtcManagerFactory webRtcManagerFactory;
    private final PeerConnectionObserver peerConnectionObserver;

    /**
     * Shared by every observeStats caller; it never completes and only gets reports while polling
     * runs.
     */
    private PublishSubject<CallStats> statsSubject = PublishSubject.create();

    /**
     * Replays the latest ICE state to new subscribers and is fed both by real state changes and by
     * receiving changes mapped to CONNECTED or DISCONNECTED.
     */
    private BehaviorSubject<PeerConnection.IceConnectionState> iceConnectionStates
            = BehaviorSubject.create();

    /**
     * Both replay buffers stay null until initConnection delivers a manager and are recreated for
     * each manager; ReplaySubject keeps every candidate, so late subscribers still see all of
     * them.
     */
    private ReplaySubject<IceCandidate> localIceCandidates;
    private ReplaySubject<IceCandidate> remoteIceCandidates;
    /**
     * Links the remote buffer to the manager; it is set only after an answer has been created.
     */
    private Subscription remoteIceSubscription;

    private Subscription statsSubscription;
    private final WebRtcStatsConverter statsConverter;

    private Listener listener;
    private WebRtcManager webRtcManager;

    public AnswerManagerImpl(WebRtcManagerFactory webRtcManagerFactory) {
        this.webRtcManagerFactory = webRtcManagerFactory;
        this.peerConnectionObserver = new PeerConnectionObserver();
        this.statsConverter = new WebRtcStatsConverterImpl();
    }

    @Override
    public Observable<None> initConnection(TurnConfigs configs) {
        // Each manager the factory emits replaces the current one and is reported to the caller
        // only as None.EMPTY.
        return webRtcManagerFactory.createManager(configs, peerConnectionObserver)
                .doOnNext(this::setWebRtcManager)
                .map(AnswerManagerImpl::toNone);
    }

    private void setWebRtcManager(WebRtcManager manager){
        this.webRtcManager = manager;
        TPLog.debug(TAG, "[createAnswer] webRtcManager: %s", webRtcManager);

        // Only a listener that is already registered gets the renderers; one added afterwards
        // never receives them.
        notifyRenderers(new VideoRenderers(webRtcManager.getRenderer(), webRtcManager.getRemoteRenderers()));
        this.localIceCandidates = ReplaySubject.create();
        this.remoteIceCandidates = ReplaySubject.create();

        // Cancels the link to the previous remote buffer; pushRemoteIces subscribes to the new
        // buffer after the next answer.
        if (remoteIceSubscription != null) {
            remoteIceSubscription.unsubscribe();
        }
    }

    private static None toNone(WebRtcManager manager) {
        return None.EMPTY;
    }


    @Override
    public Observable<SessionDescription> createAnswer(SessionDescription remoteSdp) {
        // Observable.create runs createAnswerInternal for each subscriber, so every subscription
        // makes its own createAnswer request to the manager.
        return Observable.create(subscriber -> createAnswerInternal(remoteSdp, subscriber));
    }

    /**
     * Emits one answer and then completes, or emits one error; results are dropped if the
     * subscriber has already unsubscribed.
     */
    final void createAnswerInternal(SessionDescription remoteSdp, final Subscriber subscriber){
        if (webRtcManager == null) {
            TPLog.error(TAG, "[setRemoteSdp] webRtcManager is null");
            if (!subscriber.isUnsubscribed()) {
                subscriber.onError(new IllegalStateException("webRtcManager is null"));
            }
        } else {
            webRtcManager.createAnswer(remoteSdp, new WebRtcManager.Callback() {
                @Override
                public void onSuccess(SessionDescription description) {
                    TPLog.error(TAG, "[createAnswer] completed: %s", description);
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(description);
                        subscriber.onCompleted();
                    }
                    // Remote candidates held back so far are applied only once the answer exists,
                    // and this happens even when the subscriber has gone.
                    pushRemoteIces();
                }

                @Override
                public void onFailure(String errorMessage) {
                    TPLog.error(TAG, "[createAnswer] failed: %s", errorMessage);
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(new IllegalStateException("[createAnswer] failed: " + errorMessage));
                    }
                }
            });
        }
    }

    /**
     * Subscribing to the replay subject first replays every buffered candidate, then passes each
     * later addIceCandidate straight through. A repeated answer subscribes again, so the buffered
     * candidates reach the manager a second time.
     */
    private void pushRemoteIces() {
        if (remoteIceCandidates != null) {
            TPLog.debug(TAG, "[pushRemoteIces] size: %s", remoteIceCandidates.size());
            if (remoteIceSubscription != null) {
                remoteIceSubscription.unsubscribe();
            }
            remoteIceSubscription = remoteIceCandidates
                    .subscribe(this::applyRemoteIceCandidate);
        }
    }

    private void applyRemoteIceCandidate(IceCandidate iceCandidate) {
        // Candidates arriving after hangUp are ignored because the manager is null by then.
        if (webRtcManager != null) {
            TPLog.debug(TAG, "[pushRemoteIces] add: %s", iceCandidate);
            webRtcManager.addIceCandidate(iceCandidate);
        }
    }

    @Override
    public void addIceCandidate(IceCandidate iceCandidate) {
        // Candidates arriving before initConnection are dropped because no buffer exists yet.
        if (remoteIceCandidates != null) {
            remoteIceCandidates.onNext(iceCandidate);
        }
    }

    @Override
    public Observable<ConnectionState> observeConnectionState() {
        return iceConnectionStates
                .map(AnswerManagerImpl::toConnectionState);
    }

    /**
     * Only CONNECTED maps to CONNECTED; every other state, COMPLETED and CHECKING included, counts
     * as DISCONNECTED.
     */
    private static ConnectionState toConnectionState(PeerConnection.IceConnectionState iceState) {
        return iceState == PeerConnection.IceConnectionState.CONNECTED
                ? ConnectionState.CONNECTED
                : ConnectionState.DISCONNECTED;
    }

    @Override
    public Observable<IceCandidate> observeIceCandidates() {
        // Null before initConnection; each new manager gets a new subject, so subscribers to the
        // old one see no further candidates.
        return localIceCandidates;
    }

    @Override
    public void addListener(CallManager.Listener newListener) {
        // Holds a single listener; each call replaces the previous one.
        this.listener = newListener;
    }

    @Override
    public void hangUp() {
        TPLog.debug(TAG, "[close]");
        // Polling stops first so that collectStats does not keep logging errors against a null
        // manager.
        if (statsSubscription != null) {
            statsSubscription.unsubscribe();
        }

        if (webRtcManager != null) {
            // The listener hears of the end only while a manager is active, so repeated hangUp
            // calls notify it once.
            notifyClosed();
            webRtcManager.release();
            webRtcManager = null;
        }
    }

    @Override
    public void setRemoteVideoDisabled(boolean disabled) {
        if (webRtcManager != null) {
            // The caller passes "disabled" and the manager takes "enabled", hence the negation.
            webRtcManager.setRemoteVideoEnabled(!disabled);
        }
    }

    @Override
    public void setVideoMuted(boolean videoMuted) {
        if (webRtcManager != null) {
            // The same inversion: muted sets enabled to false.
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
    public Observable<CallStats> observeStats() {
        // Every call restarts the one-second poll and returns the same shared subject.
        startStatsPolling();
        return statsSubject;
    }

    @Override
    public void setPrefs(CallPrefs callPrefs) {
        webRtcManagerFactory.setPrefs(callPrefs);
    }

    private void startStatsPolling() {
        if (statsSubscription != null) {
            statsSubscription.unsubscribe();
        }

        // Observable.interval runs on RxJava's computation scheduler by default, so collectStats
        // and the getStats request run off the caller's thread.
        statsSubscription = Observable.interval(1L, TimeUnit.SECONDS)
                .subscribe(this::collectStats);
    }

    private void collectStats(Long tick) {
        if (webRtcManager == null) {
            TPLog.error(TAG, "[obtainStats] webRtcManager is null");
        } else {
            webRtcManager.getStats(this::onStatsReport);
        }
    }

    /**
     * Each report is converted and pushed to current subscribers only; PublishSubject keeps no
     * history, so reports made while no one listens are lost.
     */
    private void onStatsReport(RTCStatsReport statsReport) {
        TPLog.debug(TAG, "[obtainStats] next: %s", statsReport);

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

    /**
     * Created once in the constructor and passed to the factory, so every manager it builds writes
     * into this instance's subjects.
     */
    private class PeerConnectionObserver extends SimpleObserver {
        @Override
        public void onIceCandidate(IceCandidate iceCandidate) {
            // Candidates found before the first manager is stored are dropped because the buffer
            // is still null.
            if (localIceCandidates != null) {
                localIceCandidates.onNext(iceCandidate);
            }
        }

        @Override
        public void onIceConnectionReceivingChange(boolean receiving) {
            TPLog.warn(TAG, "[onIceConnectionReceivingChange] receiving: %s", receiving);
            // Receiving changes join the same state stream, so receiving=false reports
            // DISCONNECTED even when the last ICE state was CONNECTED.
            iceConnectionStates.onNext(
                    receiving
                            ? PeerConnection.IceConnectionState.CONNECTED
                            : PeerConnection.IceConnectionState.DISCONNECTED
            );
        }

        @Override
        public void onIceConnectionChange(PeerConnection.IceConnectionState newState) {
            TPLog.warn(TAG, "[onIceConnectionChange] state: %s", newState);
            iceConnectionStates.onNext(newState);
        }
    }
}
