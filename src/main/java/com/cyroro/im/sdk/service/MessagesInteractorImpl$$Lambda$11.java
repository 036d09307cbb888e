package com.cyroro.im.sdk.service;


import rx.functions.Action1;

/**
 * Stateless error handler. lambdaFactory$ always returns one shared instance, which passes each
 * Throwable to logEditFailure.
 */
final class MessagesInteractorImpl$$Lambda$11 implements Action1 {
    private static final MessagesInteractorImpl$$Lambda$11 instance = new MessagesInteractorImpl$$Lambda$11();

    private MessagesInteractorImpl$$Lambda$11() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        MessagesInteractorImpl.logEditFailure((Throwable) obj);
    }
}
