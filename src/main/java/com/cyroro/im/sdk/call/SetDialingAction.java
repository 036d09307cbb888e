/*
 * Records each CallInfo in the shared StateContext through setDialing; like SetConnectingAction,
 * it touches only the context.
 */
package com.cyroro.im.sdk.call;

import com.cyroro.im.sdk.call.model.CallInfo;

import rx.functions.Action1;

final class SetDialingAction implements Action1<CallInfo> {
    private final StateContext context;

    private SetDialingAction(StateContext context) {
        this.context = context;
    }

    public static Action1<CallInfo> create(StateContext context) {
        return new SetDialingAction(context);
    }

    @Override
    public void call(CallInfo callInfo) {
        context.setDialing(callInfo);
    }
}
