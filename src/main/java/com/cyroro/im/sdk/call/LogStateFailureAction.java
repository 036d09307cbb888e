/*
 * A single shared, stateless error callback that hands each Throwable to the static
 * CallEngineImpl.logStateFailure, so it holds no engine reference.
 */
package com.cyroro.im.sdk.call;

import rx.functions.Action1;

final class LogStateFailureAction implements Action1<Throwable> {

    private static final LogStateFailureAction INSTANCE = new LogStateFailureAction();

    private LogStateFailureAction() {
    }

    public static Action1<Throwable> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Throwable error) {
        CallEngineImpl.logStateFailure(error);
    }

}
