package com.cyroro.im.sdk.service;


import rx.functions.Action1;

/**
 * Stateless, so lambdaFactory$ always returns the same shared instance. Each Throwable goes to
 * logImageFailure.
 */
final class MessagesInteractorImpl$$Lambda$16 implements Action1 {
    private static final MessagesInteractorImpl$$Lambda$16 instance = new MessagesInteractorImpl$$Lambda$16();

    private MessagesInteractorImpl$$Lambda$16() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        MessagesInteractorImpl.logImageFailure((Throwable) obj);
    }
}
