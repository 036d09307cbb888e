package com.cyroro.im.sdk.service;

import rx.functions.Action1;

/**
 * Stateless, so one shared instance serves every subscriber; errors are passed to logForwardFailure.
 */
final class MessagesInteractorImpl$$Lambda$37 implements Action1 {
    private static final MessagesInteractorImpl$$Lambda$37 instance = new MessagesInteractorImpl$$Lambda$37();

    private MessagesInteractorImpl$$Lambda$37() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        MessagesInteractorImpl.logForwardFailure((Throwable) obj);
    }
}
