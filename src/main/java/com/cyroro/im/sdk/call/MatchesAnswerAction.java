/*
 * A filter predicate for CallAnswer streams: it keeps only the answers that
 * CallEngineImpl.matchesAnswer accepts for the CallInfo captured at creation, and holds no other
 * state.
 */
package com.cyroro.im.sdk.call;

import com.cyroro.im.model.None;
import com.cyroro.im.sdk.call.model.CallAnswer;
import com.cyroro.im.sdk.call.model.CallInfo;

import rx.Observable;
import rx.functions.Func1;

final class MatchesAnswerAction implements Func1<CallAnswer, Boolean> {
    private final CallInfo info;

    private MatchesAnswerAction(CallInfo info) {
        this.info = info;
    }

    public static Func1<CallAnswer, Boolean> create(CallInfo info) {
        return new MatchesAnswerAction(info);
    }

    @Override
    public Boolean call(CallAnswer callAnswer) {
        return CallEngineImpl.matchesAnswer(info, callAnswer);
    }
}
