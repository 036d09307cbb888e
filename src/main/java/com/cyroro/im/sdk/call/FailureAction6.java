/*
 * A single shared, stateless Action1 error handler that passes any Throwable to
 * CallEngineImpl.logVideoRenderersFailure; get() returns the same instance every time.
 */
package com.cyroro.im.sdk.call;

import rx.functions.Action1;

final class FailureAction6 implements Action1<Throwable> {
    private static final FailureAction6 INSTANCE = new FailureAction6();

    private FailureAction6() {

    }

    public static Action1<Throwable> get() {
        return INSTANCE;
    }

    @Override
    public void call(Throwable throwable) {
        CallEngineImpl.logVideoRenderersFailure(throwable);
    }
}
