package com.cyroro.im.sdk.service;


import rx.functions.Action1;

/**
 * Stateless error handler. lambdaFactory$ always returns one shared instance, which passes each
 * Throwable to logFileFailure.
 */
final class MessagesInteractorImpl$$Lambda$22 implements Action1 {
    private static final MessagesInteractorImpl$$Lambda$22 instance = new MessagesInteractorImpl$$Lambda$22();

    private MessagesInteractorImpl$$Lambda$22() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        MessagesInteractorImpl.logFileFailure((Throwable) obj);
    }
}
