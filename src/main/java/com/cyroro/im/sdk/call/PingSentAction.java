/*
 * Success callback that passes the peer and call id captured at creation to the static
 * CallEngineImpl.onPingSent on each None emission. The emitted value itself is not used, and no
 * engine instance is held.
 */
package com.cyroro.im.sdk.call;

import com.cyroro.im.model.None;
import com.cyroro.im.model.peer.Peer;

import rx.functions.Action1;

final class PingSentAction implements Action1<None> {

    private final Peer peer;
    private final Integer callId;

    private PingSentAction(Peer peer, Integer callId) {
        this.peer = peer;
        this.callId = callId;
    }

    public static Action1<None> create(Peer peer, Integer callId) {
        return new PingSentAction(peer, callId);
    }

    @Override
    public void call(None none) {
        CallEngineImpl.onPingSent(peer, callId);
    }

}
