/*
 * Flat-map step that hands each CallAnswer to CallEngineImpl.handleRemoteAnswer and continues the
 * chain with the observable the engine returns, so the engine decides what passes downstream.
 */
package com.cyroro.im.sdk.call;

import com.cyroro.im.sdk.call.model.CallAnswer;

import rx.Observable;
import rx.functions.Func1;

final class HandleRemoteAnswerAction implements Func1<CallAnswer, Observable<CallAnswer>> {
    private final CallEngineImpl impl;

    private HandleRemoteAnswerAction(CallEngineImpl impl) {
        this.impl = impl;
    }

    public static Func1<CallAnswer, Observable<CallAnswer>> create(CallEngineImpl impl) {
        return new HandleRemoteAnswerAction(impl);
    }

    @Override
    public Observable<CallAnswer> call(CallAnswer callAnswer) {
        return impl.handleRemoteAnswer(callAnswer);
    }
}
