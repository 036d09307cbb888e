package com.cyroro.im.sdk.service;

import rx.functions.Action1;

/**
 * Stateless, so a single shared instance is reused; every error goes to logContactFailure.
 */
final class MessagesInteractorImpl$$Lambda$42 implements Action1 {
    private static final MessagesInteractorImpl$$Lambda$42 instance = new MessagesInteractorImpl$$Lambda$42();

    private MessagesInteractorImpl$$Lambda$42() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        MessagesInteractorImpl.logContactFailure((Throwable) obj);
    }
}
