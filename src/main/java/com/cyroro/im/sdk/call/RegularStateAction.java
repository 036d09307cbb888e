/*
 * Subscriber callback that hands each RegularCallState it receives straight to the engine's
 * onRegularCallStateChanged, with no filtering or state of its own.
 */
package com.cyroro.im.sdk.call;

import rx.functions.Action1;

final class RegularStateAction implements Action1<RegularCallState> {

    private final CallEngineImpl engine;

    private RegularStateAction(CallEngineImpl engine) {
        this.engine = engine;
    }

    public static Action1<RegularCallState> create(CallEngineImpl engine) {
        return new RegularStateAction(engine);
    }

    @Override
    public void call(RegularCallState state) {
        engine.onRegularCallStateChanged(state);
    }

}
