/*
 * Action1 that passes each CallAnswer it receives, together with the peer captured at creation, to
 * CallEngineImpl.onDialAnswered, so the engine reacts to that peer's answer.
 */
package com.cyroro.im.sdk.call;

import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.sdk.call.model.CallAnswer;

import rx.functions.Action1;

final class OnAnswerAction implements Action1<CallAnswer> {
    private final CallEngineImpl impl;
    private final Peer peer;

    private OnAnswerAction(CallEngineImpl impl, Peer peer) {
        this.impl = impl;
        this.peer = peer;
    }

    public static Action1<CallAnswer> create(CallEngineImpl impl, Peer peer) {
        return new OnAnswerAction(impl, peer);
    }

    @Override
    public void call(CallAnswer callAnswer) {
        impl.onDialAnswered(peer, callAnswer);
    }
}
