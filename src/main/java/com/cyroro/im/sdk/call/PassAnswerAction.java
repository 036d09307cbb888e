/*
 * Discards the None from a step that yields no value and continues the chain with the CallAnswer
 * captured at creation. Every invocation emits that same answer as a one-item observable.
 */
package com.cyroro.im.sdk.call;

import com.cyroro.im.model.None;
import com.cyroro.im.sdk.call.model.CallAnswer;

import rx.Observable;
import rx.functions.Func1;

final class PassAnswerAction implements Func1<None, Observable<CallAnswer>> {
    private final CallAnswer answer;

    private PassAnswerAction(CallAnswer answer) {
        this.answer = answer;
    }

    public static Func1<None, Observable<CallAnswer>> create(CallAnswer answer) {
        return new PassAnswerAction(answer);
    }

    @Override
    public Observable<CallAnswer> call(None none) {
        return Observable.just(answer);
    }
}
