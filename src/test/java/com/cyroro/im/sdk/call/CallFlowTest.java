package com.cyroro.im.sdk.call;

import android.content.Context;

import com.cyroro.im.sdk.call.CallTestSupport.LoopbackProtocol;
import com.cyroro.im.sdk.call.CallTestSupport.TestPeer;
import com.cyroro.im.sdk.call.factory.WebRtcManagerFactoryImpl;
import com.cyroro.im.sdk.call.model.DropReason;
import com.cyroro.im.sdk.call.model.InitiatorImpl;
import com.cyroro.im.sdk.call.model.VideoRenderers;
import com.cyroro.im.sdk.call.model.state.CallState;
import com.cyroro.im.sdk.call.model.state.impl.StateConnected;
import com.cyroro.im.sdk.call.model.state.impl.StateDrop;
import com.cyroro.im.sdk.call.model.state.impl.StateIdle;
import com.cyroro.im.sdk.call.model.state.impl.StateRinging;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Two clients call each other through a loopback signalling server: offer, answer and ICE pass
 * through the project's offer/answer managers and the WebRTC stand-in. The device has no camera
 * (Robolectric's default), so the call runs audio only.
 */
@RunWith(RobolectricTestRunner.class)
public class CallFlowTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final TestPeer callerPeer = new TestPeer(1);
    private final TestPeer calleePeer = new TestPeer(2);

    private CallEngineImpl client(LoopbackProtocol protocol) {
        return new CallEngineImpl(System::currentTimeMillis, protocol,
                new OfferManagerImpl(new WebRtcManagerFactoryImpl(context, Schedulers.io())),
                new AnswerManagerImpl(new WebRtcManagerFactoryImpl(context, Schedulers.io())),
                CallTestSupport.NO_REGULAR_CALL, () -> true,
                Schedulers.from(Executors.newSingleThreadExecutor()));
    }

    private static List<CallState> record(CallEngine engine) {
        List<CallState> states = new CopyOnWriteArrayList<>();
        engine.getCallState().subscribe(states::add);
        return states;
    }

    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    private static CallState last(List<CallState> states) {
        return states.get(states.size() - 1);
    }

    @Test
    public void callerAndCalleeConnectThenHangUpEndsBoth() throws InterruptedException {
        LoopbackProtocol callerServer = new LoopbackProtocol(callerPeer);
        LoopbackProtocol calleeServer = new LoopbackProtocol(calleePeer);
        CallEngineImpl caller = client(callerServer);
        CallEngineImpl callee = client(calleeServer);
        callerServer.other = callee;
        calleeServer.other = caller;
        List<CallState> callerStates = record(caller);
        List<CallState> calleeStates = record(callee);
        List<VideoRenderers> calleeRenderers = new CopyOnWriteArrayList<>();
        callee.getVideoRenderers().subscribe(calleeRenderers::add);

        caller.startCall(calleePeer, true);
        await("callee rings", () -> last(calleeStates) instanceof StateRinging);
        await("callee media ready", () -> !calleeRenderers.isEmpty());
        callee.setAudioMuted(true);

        await("caller connected", () -> last(callerStates) instanceof StateConnected);
        await("callee connected", () -> last(calleeStates) instanceof StateConnected);
        List<Integer> durations = new CopyOnWriteArrayList<>();
        caller.getCallDuration().subscribe(durations::add);
        await("timer runs", () -> durations.contains(1));

        caller.setSpeakerMuted(true);
        await("muted", () -> ((StateConnected) last(callerStates)).getLocalAudioDisabled());

        caller.dispose();
        await("caller idle", () -> last(callerStates) instanceof StateIdle);
        await("callee idle", () -> last(calleeStates) instanceof StateIdle);
        assertEquals(Collections.singletonList(DropReason.CANCEL), callerServer.drops);
        StateDrop calleeDrop = (StateDrop) calleeStates.get(calleeStates.size() - 2);
        assertEquals(new InitiatorImpl(callerPeer), calleeDrop.getInitiator());
    }
}
