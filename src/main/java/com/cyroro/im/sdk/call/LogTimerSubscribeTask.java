/*
 * Zero-argument callback that hands the peer and call id captured at creation to the static
 * CallEngineImpl.logTimerSubscribe each time it is invoked; because that target is static, no
 * engine is held.
 */
package com.cyroro.im.sdk.call;

import com.cyroro.im.model.peer.Peer;

import rx.functions.Action0;

final class LogTimerSubscribeTask implements Action0 {

    private final Peer peer;
    private final Integer callId;

    private LogTimerSubscribeTask(Peer peer, Integer callId) {
        this.peer = peer;
        this.callId = callId;
    }

    public static Action0 create(Peer peer, Integer callId) {
        return new LogTimerSubscribeTask(peer, callId);
    }

    @Override
    public void call() {
        CallEngineImpl.logTimerSubscribe(peer, callId);
    }

}
