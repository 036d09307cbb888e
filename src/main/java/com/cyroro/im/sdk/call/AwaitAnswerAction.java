/*
 * Adapts CallEngineImpl.awaitAnswer to an RxJava Func1 that turns a CallInfo into an observable of
 * the peer's CallAnswer, so it fits a flatMap step. The call id and peer are fixed when the
 * function is created and reused on each invocation.
 */
package com.cyroro.im.sdk.call;

import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.sdk.call.model.CallAnswer;
import com.cyroro.im.sdk.call.model.CallInfo;

import rx.Observable;
import rx.functions.Func1;

final class AwaitAnswerAction implements Func1<CallInfo, Observable<CallAnswer>> {
    private final CallEngineImpl impl;
    private final Integer callId;
    private final Peer peer;

    private AwaitAnswerAction(CallEngineImpl impl, Integer callId, Peer peer) {
        this.impl = impl;
        this.callId = callId;
        this.peer = peer;
    }

    public static Func1<CallInfo, Observable<CallAnswer>> create(CallEngineImpl impl, Integer callId, Peer peer) {
        return new AwaitAnswerAction(impl, callId, peer);
    }

    @Override
    public Observable<CallAnswer> call(CallInfo callInfo) {
        // Each CallInfo passed in goes to the engine with the same captured id and peer, and the
        // engine's observable is returned unchanged.
        return impl.awaitAnswer(callId, peer, callInfo);
    }
}
