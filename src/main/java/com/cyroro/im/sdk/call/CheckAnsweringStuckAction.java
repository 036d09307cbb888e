/*
 * Wraps CallEngineImpl.checkAnsweringStuck as an RxJava Action0 bound to one StateRinging, so it
 * can be scheduled or attached to a stream and, when run, has the engine check that particular
 * ringing state.
 */
package com.cyroro.im.sdk.call;

import com.cyroro.im.sdk.call.model.state.impl.StateRinging;

import rx.functions.Action0;

final class CheckAnsweringStuckAction implements Action0 {
    private final CallEngineImpl impl;
    private final StateRinging ringing;

    private CheckAnsweringStuckAction(CallEngineImpl impl, StateRinging ringing) {
        this.impl = impl;
        this.ringing = ringing;
    }

    public static Action0 create(CallEngineImpl impl, StateRinging ringing) {
        return new CheckAnsweringStuckAction(impl, ringing);
    }

    @Override
    public void call() {
        impl.checkAnsweringStuck(ringing);
    }
}
