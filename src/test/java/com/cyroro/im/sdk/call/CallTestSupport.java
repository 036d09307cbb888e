/*
 * Test doubles for the call engine. TestPeer is a minimal Peer identified by its rid.
 * LoopbackProtocol hands each signalling call straight to another engine's CallListener, so two
 * engines can talk in-process. IdleCallManager stands in for both WebRTC managers, and
 * NO_REGULAR_CALL reports that no regular call is ever active. Two engines are paired by setting
 * each LoopbackProtocol's other field after construction; until then, sends reach no one and only
 * drops are recorded.
 */
package com.cyroro.im.sdk.call;

import android.os.Parcel;

import com.cyroro.im.model.None;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.sdk.call.model.CallAnswer;
import com.cyroro.im.sdk.call.model.CallDrop;
import com.cyroro.im.sdk.call.model.CallOffer;
import com.cyroro.im.sdk.call.model.CallRemoteIce;
import com.cyroro.im.sdk.call.model.CallVideoDisabled;
import com.cyroro.im.sdk.call.model.ConnectionState;
import com.cyroro.im.sdk.call.model.DropReason;
import com.cyroro.im.sdk.call.model.TurnConfigs;
import com.cyroro.im.sdk.call.stats.CallStats;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

import rx.Observable;
import rx.subjects.PublishSubject;

/** Doubles for the call tests: a peer, a signalling server between two engines, and idle call managers. */
final class CallTestSupport {

    private CallTestSupport() {
    }

    static final class TestPeer implements Peer {
        /**
         * The only identity a TestPeer has: equality, the hash and the parcel all use it.
         */
        final int rid;

        TestPeer(int rid) {
            this.rid = rid;
        }

        @Override
        public int getOrganizationId() {
            // Fixed at 1 for every TestPeer, whatever organization the test uses.
            return 1;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof TestPeer && ((TestPeer) o).rid == rid;
        }

        @Override
        public int hashCode() {
            return rid;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Only rid is written to the parcel.
            dest.writeInt(rid);
        }
    }

    /**
     * The server side of one client: what it sends reaches the other client's CallListener (if
     * any) as coming from {@code self}. Drops are recorded.
     */
    static final class LoopbackProtocol implements CallProtocol {
        /**
         * Static, so call ids are unique across all loopback instances in the JVM; the first call
         * gets 101.
         */
        private static final AtomicInteger CALL_IDS = new AtomicInteger(100);
        final Peer self;
        /**
         * The opposite engine; it stays null until the test wires it, and every forward checks for
         * null.
         */
        CallListener other;
        /**
         * Synchronized because dropCall may be invoked from engine threads while the test reads
         * the list.
         */
        final List<DropReason> drops = Collections.synchronizedList(new ArrayList<>());

        LoopbackProtocol(Peer self) {
            this.self = self;
        }

        @Override
        public Observable<TurnConfigs> fetchTurnConfigs(Peer peer) {
            return Observable.just(new TurnConfigs(false, new ArrayList<>()));
        }

        @Override
        public Observable<Integer> requestCall(Peer peer, boolean videoDisabled, String sdpOffer, TurnConfigs configs) {
            // An id is assigned even when no other side is wired.
            int callId = CALL_IDS.incrementAndGet();
            if (other != null) {
                // Delivered on the caller's thread, so the other engine handles the offer before
                // the caller even receives the call id.
                other.onCallOffer(new CallOffer(self, callId, videoDisabled, sdpOffer, new Date(), configs));
            }
            return Observable.just(callId);
        }

        @Override
        public void setVideoEnabled(Peer peer, Integer callId, Boolean enabled) {
        }

        @Override
        public Observable<None> sendOffer(Peer peer, Integer callId, boolean videoDisabled, String sdpAnswer) {
            if (other != null) {
                other.onCallAnswer(new CallAnswer(self, callId, videoDisabled, sdpAnswer));
            }
            return Observable.just(None.EMPTY);
        }

        @Override
        public Observable<None> acceptCall(Peer peer, Integer callId) {
            // Nothing is forwarded; the other engine learns of acceptance only through sendOffer's
            // answer.
            return Observable.just(None.EMPTY);
        }

        @Override
        public Observable<None> acceptCallWithVideo(Peer peer, Integer callId, Boolean videoDisabled) {
            if (other != null) {
                other.onVideoDisabled(new CallVideoDisabled(callId, videoDisabled));
            }
            return Observable.just(None.EMPTY);
        }

        @Override
        public void dropCall(Peer peer, Integer callId, DropReason dropReason) {
            // Recorded before forwarding, so drops are counted even when no other side is wired.
            drops.add(dropReason);
            if (other != null) {
                other.onCallDrop(new CallDrop(self, callId, new Date(), dropReason));
            }
        }

        @Override
        public void sendIceCandidate(Peer peer, Integer callId, String candidate) {
            if (other != null) {
                other.onRemoteIce(new CallRemoteIce(self, callId, candidate));
            }
        }
    }

    /** Offer and answer side without WebRTC: every step succeeds; the link state is pushed by the test. */
    static final class IdleCallManager implements OfferManager, AnswerManager {
        /**
         * A PublishSubject does not replay, so only states the test pushes after the engine
         * subscribes reach it.
         */
        final PublishSubject<ConnectionState> connection = PublishSubject.create();

        @Override
        public Observable<SessionDescription> createOffer(TurnConfigs turnConfigs) {
            // A fixed minimal SDP; the other side's idle manager accepts any description.
            return Observable.just(new SessionDescription(SessionDescription.Type.OFFER, "v=0\r\n"));
        }

        @Override
        public Observable<None> setRemoteDescription(SessionDescription description) {
            return Observable.just(None.EMPTY);
        }

        @Override
        public Observable<None> initConnection(TurnConfigs configs) {
            return Observable.just(None.EMPTY);
        }

        @Override
        public Observable<SessionDescription> createAnswer(SessionDescription remoteSdp) {
            return Observable.just(new SessionDescription(SessionDescription.Type.ANSWER, "v=0\r\n"));
        }

        @Override
        public Observable<ConnectionState> observeConnectionState() {
            return connection;
        }

        @Override
        public Observable<IceCandidate> observeIceCandidates() {
            // No candidates are ever produced, so no ICE is exchanged between engines.
            return Observable.empty();
        }

        @Override
        public Observable<CallStats> observeStats() {
            return Observable.empty();
        }

        @Override
        public void setPrefs(CallPrefs prefs) {
        }

        @Override
        public void setRemoteVideoDisabled(boolean disabled) {
        }

        @Override
        public void setVideoMuted(boolean muted) {
        }

        @Override
        public void setAudioDisabled(boolean disabled) {
        }

        @Override
        public void addListener(CallManager.Listener listener) {
        }

        @Override
        public void hangUp() {
        }

        @Override
        public void switchCamera() {
        }

        @Override
        public void addIceCandidate(IceCandidate candidate) {
        }
    }

    /**
     * Its state never changes and is always IDLE, so an engine given this never sees a regular
     * call in progress.
     */
    static final RegularCallManager NO_REGULAR_CALL = new RegularCallManager() {
        @Override
        public Observable<RegularCallState> observeState() {
            return Observable.never();
        }

        @Override
        public RegularCallState getState() {
            return RegularCallState.IDLE;
        }
    };
}
