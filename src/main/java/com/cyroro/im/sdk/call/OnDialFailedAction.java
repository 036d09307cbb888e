/*
 * Error callback that passes each Throwable, together with the peer captured at creation, to
 * CallEngineImpl.onDialFailed, so the engine can react to a failed call with that peer.
 */
package com.cyroro.im.sdk.call;

import com.cyroro.im.model.peer.Peer;

import rx.functions.Action1;

final class OnDialFailedAction implements Action1<Throwable> {
    private final CallEngineImpl impl;
    private final Peer peer;

    private OnDialFailedAction(CallEngineImpl impl, Peer peer) {
        this.impl = impl;
        this.peer = peer;
    }

    public static Action1<Throwable> create(CallEngineImpl impl, Peer peer) {
        return new OnDialFailedAction(impl, peer);
    }

    @Override
    public void call(Throwable throwable) {
        impl.onDialFailed(peer, throwable);
    }
}
