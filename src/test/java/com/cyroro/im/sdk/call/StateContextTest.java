package com.cyroro.im.sdk.call;

import android.app.Application;
import com.cyroro.im.sdk.call.CallTestSupport.TestPeer;
import com.cyroro.im.sdk.call.model.CallAnswer;
import com.cyroro.im.sdk.call.model.CallInfo;
import com.cyroro.im.sdk.call.model.Permission;
import com.cyroro.im.sdk.call.model.state.CallState;
import com.cyroro.im.sdk.call.model.state.impl.StateConnecting;
import com.cyroro.im.sdk.call.model.state.impl.StateDialing;
import com.cyroro.im.sdk.call.model.state.impl.StateIdle;
import com.cyroro.im.sdk.call.model.state.impl.StateOnHold;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** Call state transitions: which state may follow which, and what each carries over. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StateContextTest {

    private final StateContext context = new StateContext();
    private final TestPeer peer = new TestPeer(3);

    @Test
    public void outgoingStatesCarryPeerCallIdAndFlags() {
        List<CallState> seen = new ArrayList<>();
        context.asObservable().subscribe(seen::add);
        context.setCreating(peer, true);
        context.setDialing(new CallInfo(42, true));
        StateDialing dialing = (StateDialing) context.getState();
        assertEquals(peer, dialing.getPeer());
        assertEquals(42, dialing.getCallId().intValue());
        assertTrue(dialing.getLocalVideoDisabled() && dialing.getRelayOnly());

        context.setConnecting(new CallAnswer(peer, 42, false, "sdp"));
        StateConnecting connecting = (StateConnecting) context.getState();
        assertTrue(connecting.getLocalVideoDisabled());
        assertFalse(connecting.getRemoteVideoDisabled());

        context.setLocalAudioDisabled(true);
        context.setLocalAudioDisabled(true);
        assertTrue(((StateConnecting) context.getState()).getLocalAudioDisabled());
        // Idle, Creating, Dialing, Connecting, Connecting muted: the repeated mute is not published again.
        assertEquals(5, seen.size());
        assertEquals(StateIdle.INSTANCE, seen.get(0));
    }

    @Test
    public void transitionsFromTheWrongStateAreRefused() {
        try {
            context.setDialing(new CallInfo(1, false));
            fail("Dialing needs Creating");
        } catch (IllegalStateException expected) {
        }
        try {
            context.setOnHold(EnumSet.of(Permission.CAMERA));
            fail("OnHold needs Ringing");
        } catch (IllegalStateException expected) {
        }
        context.setLocalVideoDisabled(true);
        assertEquals(StateIdle.INSTANCE, context.getState());

        StateOnHold onHold = new StateOnHold(peer, 1, EnumSet.of(Permission.CAMERA), false, false, false);
        context.setState(onHold);
        context.setLocalAudioDisabled(true);
        assertEquals(onHold, context.getState());
    }
}
