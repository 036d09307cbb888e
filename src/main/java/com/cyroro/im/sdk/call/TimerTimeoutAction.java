/*
 * Timer callback that calls the engine's onTimerTimeout with four values: the call id, peer and
 * delay stored at creation, and the Long the timer emits as the last argument. The stored id is an
 * Integer and the emitted value a Long; the class compares neither, so both reach the engine
 * unchanged.
 */
package com.cyroro.im.sdk.call;

import com.cyroro.im.model.peer.Peer;

import rx.functions.Action1;

final class TimerTimeoutAction implements Action1<Long> {

    private final CallEngineImpl engine;
    private final Integer callId;
    private final Peer peer;
    private final Integer delay;

    private TimerTimeoutAction(CallEngineImpl engine, Integer callId,
                               Peer peer, Integer delay) {
        this.engine = engine;
        this.callId = callId;
        this.peer = peer;
        this.delay = delay;
    }

    public static Action1<Long> create(CallEngineImpl engine, Integer callId,
                                       Peer peer, Integer delay) {
        return new TimerTimeoutAction(engine, callId, peer, delay);
    }

    @Override
    public void call(Long timeoutCallId) {
        engine.onTimerTimeout(callId, peer, delay, timeoutCallId);
    }

}
