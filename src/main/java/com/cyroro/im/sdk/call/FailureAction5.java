/*
 * A single shared, stateless Action1 error handler that passes any Throwable to
 * CallEngineImpl.logDurationFailure; get() returns the same instance every time.
 */
package com.cyroro.im.sdk.call;

import rx.functions.Action1;

final class FailureAction5 implements Action1<Throwable> {
    private static final FailureAction5 INSTANCE = new FailureAction5();

    private FailureAction5() {

    }

    public static Action1<Throwable> get() {
        return INSTANCE;
    }

    @Override
    public void call(Throwable throwable) {
        CallEngineImpl.logDurationFailure(throwable);
    }
}
