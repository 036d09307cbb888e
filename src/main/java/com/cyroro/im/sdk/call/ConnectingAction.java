/*
 * Consumer of a None emission that calls the engine's onConnecting with the ringing state and
 * disabled flag captured at creation, plus the emitted value. Each call passes the same
 * ringing-state object that was given to create, whatever changes after.
 */
package com.cyroro.im.sdk.call;

import com.cyroro.im.model.None;
import com.cyroro.im.sdk.call.model.state.impl.StateRinging;

import rx.functions.Action1;

final class ConnectingAction implements Action1<None> {

    private final CallEngineImpl engine;
    private final StateRinging ringingState;
    private final boolean disabled;

    private ConnectingAction(CallEngineImpl engine, StateRinging ringingState, boolean disabled) {
        this.engine = engine;
        this.ringingState = ringingState;
        this.disabled = disabled;
    }

    public static Action1<None> create(CallEngineImpl engine, StateRinging ringingState, boolean disabled) {
        return new ConnectingAction(engine, ringingState, disabled);
    }

    @Override
    public void call(None none) {
        engine.onConnecting(ringingState, disabled, none);
    }

}
