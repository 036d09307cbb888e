/*
 * A single shared, stateless Action1 error handler that passes any Throwable to
 * CallEngineImpl.logRegularCallStateFailure; get() returns the same instance every time.
 */
package com.cyroro.im.sdk.call;

import rx.functions.Action1;

final class FailureAction4 implements Action1<Throwable> {
    private static final FailureAction4 INSTANCE = new FailureAction4();

    private FailureAction4() {

    }

    public static Action1<Throwable> get() {
        return INSTANCE;
    }

    @Override
    public void call(Throwable throwable) {
        CallEngineImpl.logRegularCallStateFailure(throwable);
    }
}
