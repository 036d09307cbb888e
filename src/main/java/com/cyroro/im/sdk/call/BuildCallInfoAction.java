/*
 * Turns a call id into a one-item observable of the CallInfo that CallEngineImpl.buildCallInfo
 * builds from the TURN configurations captured at creation, so an emitted id can be flat-mapped
 * into call details.
 */
package com.cyroro.im.sdk.call;

import com.cyroro.im.sdk.call.model.CallInfo;
import com.cyroro.im.sdk.call.model.TurnConfigs;

import rx.Observable;
import rx.functions.Func1;

final class BuildCallInfoAction implements Func1<Integer, Observable<CallInfo>> {
    private final TurnConfigs configs;

    private BuildCallInfoAction(TurnConfigs configs) {
        this.configs = configs;
    }

    public static Func1<Integer, Observable<CallInfo>> create(TurnConfigs configs) {
        return new BuildCallInfoAction(configs);
    }

    @Override
    public Observable<CallInfo> call(Integer callId) {
        // Observable.just takes an already computed value, so buildCallInfo runs when call is
        // invoked, not when the result is subscribed.
        return Observable.just(CallEngineImpl.buildCallInfo(configs, callId));
    }
}
