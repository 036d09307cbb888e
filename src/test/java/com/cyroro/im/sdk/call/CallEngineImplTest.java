/*
 * Exercises CallEngineImpl's call state machine without a network. It uses a fixed clock, a
 * TestScheduler for timeouts, a LoopbackProtocol that records the drop reasons sent, and
 * IdleCallManager instances whose connection subject the test drives. Each test feeds offers,
 * answers, drops and permission changes into the engine, then reads the latest emitted state
 * through state(), which first runs any due scheduled actions. setUp builds a fresh engine and
 * state list for each test.
 */
package com.cyroro.im.sdk.call;

import android.app.Application;
import com.cyroro.im.sdk.call.CallTestSupport.IdleCallManager;
import com.cyroro.im.sdk.call.CallTestSupport.LoopbackProtocol;
import com.cyroro.im.sdk.call.CallTestSupport.TestPeer;
import com.cyroro.im.sdk.call.model.CallAnswer;
import com.cyroro.im.sdk.call.model.CallDrop;
import com.cyroro.im.sdk.call.model.CallOffer;
import com.cyroro.im.sdk.call.model.ConnectionState;
import com.cyroro.im.sdk.call.model.DropReason;
import com.cyroro.im.sdk.call.model.InitiatorImpl;
import com.cyroro.im.sdk.call.model.InitiatorSelf;
import com.cyroro.im.sdk.call.model.Permission;
import com.cyroro.im.sdk.call.model.TurnConfigs;
import com.cyroro.im.sdk.call.model.state.CallState;
import com.cyroro.im.sdk.call.model.state.impl.StateConnected;
import com.cyroro.im.sdk.call.model.state.impl.StateConnecting;
import com.cyroro.im.sdk.call.model.state.impl.StateDialing;
import com.cyroro.im.sdk.call.model.state.impl.StateDrop;
import com.cyroro.im.sdk.call.model.state.impl.StateIdle;
import com.cyroro.im.sdk.call.model.state.impl.StateOnHold;
import com.cyroro.im.sdk.call.model.state.impl.StateRinging;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.webrtc.SessionDescription;

import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The engine's call rules, on a test clock, with call managers that always succeed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CallEngineImplTest {

    /**
     * Runs the engine's timers only when the test triggers or advances it, so timeouts land
     * exactly on the advanced time.
     */
    private final TestScheduler scheduler = new TestScheduler();
    /**
     * Remote peer 7 is used in every offer, answer and drop; the protocol is built with peer 1.
     */
    private final TestPeer peer = new TestPeer(7);
    private final LoopbackProtocol protocol = new LoopbackProtocol(new TestPeer(1));
    /**
     * The first manager handed to the engine; the dial tests push connection states through its
     * connection subject.
     */
    private final IdleCallManager offerSide = new IdleCallManager();
    private final List<CallState> states = new ArrayList<>();
    /**
     * A fixed time that the engine's clock returns and that offers are dated against.
     */
    private final long now = 1_000_000L;
    /**
     * Read by the permission supplier on each check, so a test can flip it before an offer.
     */
    private boolean permitted = true;
    private CallEngineImpl engine;

    @Before
    public void setUp() {
        engine = new CallEngineImpl(() -> now, protocol, offerSide, new IdleCallManager(),
                CallTestSupport.NO_REGULAR_CALL, () -> permitted, scheduler);
        // Keeps every emitted state in order; lastDrop searches it from the end.
        engine.getCallState().subscribe(states::add);
    }

    private CallState state() {
        // Runs due actions first, so states the engine schedules rather than emits at once are
        // recorded.
        scheduler.triggerActions();
        return states.get(states.size() - 1);
    }

    private CallOffer offer(int callId, long date) {
        // Every offer carries a minimal SDP serialized by CallConverter; the answers below reuse
        // the same string.
        String sdp = new CallConverter().serializeSessionDescription(
                new SessionDescription(SessionDescription.Type.OFFER, "v=0\r\n"));
        return new CallOffer(peer, callId, true, sdp, new Date(date), new TurnConfigs(false, new ArrayList<>()));
    }

    private StateDrop lastDrop() {
        for (int i = states.size() - 1; i >= 0; i--) {
            if (states.get(i) instanceof StateDrop) {
                return (StateDrop) states.get(i);
            }
        }
        throw new AssertionError("no drop in " + states);
    }

    @Test
    public void offerRingsOnceWhileExpiredRepeatedAndConcurrentOffersDoNot() {
        // An offer dated 60 s before now is treated as expired and leaves the engine idle.
        engine.onCallOffer(offer(1, now - 60_000));
        assertTrue(state() instanceof StateIdle);

        engine.onCallOffer(offer(1, now));
        assertTrue(state() instanceof StateRinging);
        // A repeated offer with the same id is ignored, while a second call id during ringing is
        // refused with BUSY; the ringing call keeps id 1.
        engine.onCallOffer(offer(1, now));
        engine.onCallOffer(offer(2, now));
        assertEquals(1, ((StateRinging) state()).getCallId().intValue());
        assertEquals(Collections.singletonList(DropReason.BUSY), protocol.drops);
    }

    @Test
    public void unansweredRingingDropsWithTimeoutAfterMaxDuration() {
        engine.onCallOffer(offer(3, now));
        // After 59 s it is still ringing; one more second reaches 60 s, and the engine drops with
        // TIMEOUT, itself as initiator, and sends that reason.
        scheduler.advanceTimeBy(59, TimeUnit.SECONDS);
        assertTrue(state() instanceof StateRinging);

        scheduler.advanceTimeBy(1, TimeUnit.SECONDS);
        assertTrue(state() instanceof StateIdle);
        assertEquals(DropReason.TIMEOUT, lastDrop().getReason());
        assertEquals(InitiatorSelf.INSTANCE, lastDrop().getInitiator());
        assertEquals(Collections.singletonList(DropReason.TIMEOUT), protocol.drops);
    }

    @Test
    public void offerWithoutPermissionsWaitsOnHoldAndDropsUnlessBothAreGranted() {
        // Without permissions the offer is held with both CAMERA and RECORD_AUDIO missing.
        // Granting only CAMERA drops it with NO_PERMISSIONS, while granting both moves a new offer
        // on to ringing.
        permitted = false;
        engine.onCallOffer(offer(4, now));
        assertEquals(EnumSet.of(Permission.CAMERA, Permission.RECORD_AUDIO), ((StateOnHold) state()).getReason());
        engine.setPermissions(EnumSet.of(Permission.CAMERA));
        assertTrue(state() instanceof StateIdle);
        assertEquals(Collections.singletonList(DropReason.NO_PERMISSIONS), protocol.drops);

        engine.onCallOffer(offer(5, now));
        assertTrue(state() instanceof StateOnHold);
        engine.setPermissions(EnumSet.of(Permission.CAMERA, Permission.RECORD_AUDIO));
        assertTrue(state() instanceof StateRinging);
    }

    @Test
    public void remoteDropEndsOnlyTheMatchingCallAndLocalHangUpCancels() {
        engine.onCallOffer(offer(6, now));
        // A drop for call 99 does not match ringing call 6, so it is ignored; the matching drop
        // ends the call with the peer as initiator and sends nothing back.
        engine.onCallDrop(new CallDrop(peer, 99, new Date(now), DropReason.CANCEL));
        assertTrue(state() instanceof StateRinging);
        engine.onCallDrop(new CallDrop(peer, 6, new Date(now), DropReason.CANCEL));
        assertTrue(state() instanceof StateIdle);
        assertEquals(new InitiatorImpl(peer), lastDrop().getInitiator());
        assertTrue(protocol.drops.isEmpty());

        engine.onCallOffer(offer(7, now));
        assertTrue(state() instanceof StateRinging);
        // Hanging up locally while ringing sends CANCEL.
        engine.hangUp();
        assertTrue(state() instanceof StateIdle);
        assertEquals(Collections.singletonList(DropReason.CANCEL), protocol.drops);
    }

    @Test
    public void dialConnectsOnTheMatchingAnswerAndTogglesChangeTheState() {
        engine.startCall(peer, true);
        StateDialing dialing = (StateDialing) state();
        Integer callId = dialing.getCallId();
        // An answer for callId + 1 is ignored; only the dialed id moves the call to connecting.
        engine.onCallAnswer(new CallAnswer(peer, callId + 1, true, offer(0, now).getSdp()));
        assertTrue(state() instanceof StateDialing);
        engine.onCallAnswer(new CallAnswer(peer, callId, true, offer(0, now).getSdp()));
        assertTrue(state() instanceof StateConnecting);

        // CONNECTED from the offering side's manager connects the call and starts the duration
        // count; after 2 s, the latest value is 2.
        offerSide.connection.onNext(ConnectionState.CONNECTED);
        assertTrue(state() instanceof StateConnected);
        List<Integer> durations = new ArrayList<>();
        engine.getCallDuration().subscribe(durations::add);
        scheduler.advanceTimeBy(2, TimeUnit.SECONDS);
        assertEquals(Arrays.asList(2), durations.subList(durations.size() - 1, durations.size()));

        // Each toggle shows up in the next StateConnected.
        engine.setAudioDisabled(true);
        assertTrue(((StateConnected) state()).getLocalAudioDisabled());
        engine.setVideoMuted(false);
        assertTrue(!((StateConnected) state()).getLocalVideoDisabled());
    }

    @Test
    public void lostConnectionReturnsToConnectingAndTimesOut() {
        engine.startCall(peer, true);
        Integer callId = ((StateDialing) state()).getCallId();
        engine.onCallAnswer(new CallAnswer(peer, callId, true, offer(0, now).getSdp()));
        offerSide.connection.onNext(ConnectionState.CONNECTED);
        // A disconnect after connecting goes back to StateConnecting, and 30 s there drops the
        // call with TIMEOUT.
        offerSide.connection.onNext(ConnectionState.DISCONNECTED);
        assertTrue(state() instanceof StateConnecting);

        scheduler.advanceTimeBy(30, TimeUnit.SECONDS);
        assertTrue(state() instanceof StateIdle);
        assertEquals(Collections.singletonList(DropReason.TIMEOUT), protocol.drops);
    }

    @Test
    public void unansweredDialDropsWithTimeout() {
        engine.startCall(peer, false);
        assertTrue(state() instanceof StateDialing);
        // The same 60 s limit also ends an unanswered outgoing call.
        scheduler.advanceTimeBy(60, TimeUnit.SECONDS);
        assertTrue(state() instanceof StateIdle);
        assertEquals(Collections.singletonList(DropReason.TIMEOUT), protocol.drops);
    }
}
