/*
 * Moves the shared StateContext to connecting through setConnecting with each CallAnswer it
 * receives; it holds only the context, with no engine reference.
 */
package com.cyroro.im.sdk.call;

import com.cyroro.im.sdk.call.model.CallAnswer;

import rx.functions.Action1;

final class SetConnectingAction implements Action1<CallAnswer> {
    private final StateContext context;

    private SetConnectingAction(StateContext context) {
        this.context = context;
    }

    public static Action1<CallAnswer> create(StateContext context) {
        return new SetConnectingAction(context);
    }

    @Override
    public void call(CallAnswer callAnswer) {
        context.setConnecting(callAnswer);
    }
}
