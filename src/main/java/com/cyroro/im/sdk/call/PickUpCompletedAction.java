/*
 * Success callback that, on each None emission, calls the engine's onPickUpCompleted with the
 * ringing state and peer captured at creation, followed by the emitted value. The argument order
 * differs from the constructor: the engine gets ringing state, then peer, then the value.
 */
package com.cyroro.im.sdk.call;

import com.cyroro.im.model.None;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.sdk.call.model.state.impl.StateRinging;

import rx.functions.Action1;

final class PickUpCompletedAction implements Action1<None> {

    private final CallEngineImpl engine;
    private final StateRinging ringingState;
    private final Peer peer;

    private PickUpCompletedAction(CallEngineImpl engine, StateRinging ringingState, Peer peer) {
        this.engine = engine;
        this.ringingState = ringingState;
        this.peer = peer;
    }

    public static Action1<None> create(CallEngineImpl engine, StateRinging ringingState, Peer peer) {
        return new PickUpCompletedAction(engine, ringingState, peer);
    }

    @Override
    public void call(None none) {
        engine.onPickUpCompleted(ringingState, peer, none);
    }

}
