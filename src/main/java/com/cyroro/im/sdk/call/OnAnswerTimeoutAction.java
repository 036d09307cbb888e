/*
 * Maps a Throwable to an observable of CallAnswer, the shape onErrorResumeNext takes. It hands the
 * failure, with the call id, peer and CallInfo captured at creation, to
 * CallEngineImpl.onAnswerTimeout.
 */
package com.cyroro.im.sdk.call;

import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.sdk.call.model.CallAnswer;
import com.cyroro.im.sdk.call.model.CallInfo;

import rx.Observable;
import rx.functions.Func1;

final class OnAnswerTimeoutAction implements Func1<Throwable, Observable<CallAnswer>> {
    private final CallEngineImpl impl;
    private final Integer callId;
    private final Peer peer;
    private final CallInfo info;

    private OnAnswerTimeoutAction(CallEngineImpl impl, Integer callId, Peer peer, CallInfo info) {
        this.impl = impl;
        this.callId = callId;
        this.peer = peer;
        this.info = info;
    }

    public static Func1<Throwable, Observable<CallAnswer>> create(CallEngineImpl impl, Integer callId, Peer peer, CallInfo info) {
        return new OnAnswerTimeoutAction(impl, callId, peer, info);
    }

    @Override
    public Observable<CallAnswer> call(Throwable throwable) {
        // When this is used to resume a failed stream, the engine's returned observable replaces
        // the failed one, so the engine decides whether the chain ends, errors or still emits an
        // answer.
        return impl.onAnswerTimeout(callId, peer, info, throwable);
    }
}
