/*
 * Error callback that forwards any Throwable, together with the ringing state captured at
 * creation, to the engine's onPickUpFailed. The engine receives the same ringing-state object on
 * every invocation.
 */
package com.cyroro.im.sdk.call;

import com.cyroro.im.sdk.call.model.state.impl.StateRinging;

import rx.functions.Action1;

final class PickUpFailedAction implements Action1<Throwable> {

    private final CallEngineImpl engine;
    private final StateRinging ringingState;

    private PickUpFailedAction(CallEngineImpl engine, StateRinging ringingState) {
        this.engine = engine;
        this.ringingState = ringingState;
    }

    public static Action1<Throwable> create(CallEngineImpl engine, StateRinging ringingState) {
        return new PickUpFailedAction(engine, ringingState);
    }

    @Override
    public void call(Throwable error) {
        engine.onPickUpFailed(ringingState, error);
    }

}
