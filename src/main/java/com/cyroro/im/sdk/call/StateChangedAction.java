/*
 * Callback for CallState changes: each state it receives goes to the engine's onStateChanged
 * together with the CallProtocol captured at creation. One instance therefore always reports the
 * same protocol; a different protocol needs its own action.
 */
package com.cyroro.im.sdk.call;

import com.cyroro.im.sdk.call.model.state.CallState;

import rx.functions.Action1;

final class StateChangedAction implements Action1<CallState> {

    private final CallEngineImpl engine;
    private final CallProtocol protocol;

    private StateChangedAction(CallEngineImpl engine, CallProtocol protocol) {
        this.engine = engine;
        this.protocol = protocol;
    }

    public static Action1<CallState> create(CallEngineImpl engine, CallProtocol protocol) {
        return new StateChangedAction(engine, protocol);
    }

    @Override
    public void call(CallState state) {
        engine.onStateChanged(protocol, state);
    }

}
