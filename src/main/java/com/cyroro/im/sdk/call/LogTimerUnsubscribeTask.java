/*
 * Zero-argument callback that hands the peer and call id captured at creation to the static
 * CallEngineImpl.logTimerUnsubscribe each time it is invoked; because that target is static, no
 * engine is held.
 */
package com.cyroro.im.sdk.call;

import com.cyroro.im.model.peer.Peer;

import rx.functions.Action0;

final class LogTimerUnsubscribeTask implements Action0 {

    private final Peer peer;
    private final Integer callId;

    private LogTimerUnsubscribeTask(Peer peer, Integer callId) {
        this.peer = peer;
        this.callId = callId;
    }

    public static Action0 create(Peer peer, Integer callId) {
        return new LogTimerUnsubscribeTask(peer, callId);
    }

    @Override
    public void call() {
        CallEngineImpl.logTimerUnsubscribe(peer, callId);
    }

}
