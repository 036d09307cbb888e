/*
 * Error callback that forwards the Throwable to the engine's onPingFailed, together with the call
 * id, peer and delay fixed at creation. The delay stays the value given to create; for example, an
 * action built with delay 5 passes 5 on every failure it reports, so a new action is needed for a
 * different delay.
 */
package com.cyroro.im.sdk.call;

import com.cyroro.im.model.peer.Peer;

import rx.functions.Action1;

final class PingFailedAction implements Action1<Throwable> {

    private final CallEngineImpl engine;
    private final Integer callId;
    private final Peer peer;
    private final Integer delay;

    private PingFailedAction(CallEngineImpl engine, Integer callId,
                             Peer peer, Integer delay) {
        this.engine = engine;
        this.callId = callId;
        this.peer = peer;
        this.delay = delay;
    }

    public static Action1<Throwable> create(CallEngineImpl engine, Integer callId,
                                            Peer peer, Integer delay) {
        return new PingFailedAction(engine, callId, peer, delay);
    }

    @Override
    public void call(Throwable error) {
        engine.onPingFailed(callId, peer, delay, error);
    }

}
