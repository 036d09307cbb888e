package com.cyroro.im.sdk.service;


import rx.functions.Action1;

/**
 * Stateless error handler. lambdaFactory$ always returns the one shared instance, which forwards
 * each Throwable to logGeoFailure.
 */
final class MessagesInteractorImpl$$Lambda$34 implements Action1 {
    private static final MessagesInteractorImpl$$Lambda$34 instance = new MessagesInteractorImpl$$Lambda$34();

    private MessagesInteractorImpl$$Lambda$34() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        MessagesInteractorImpl.logGeoFailure((Throwable) obj);
    }
}
