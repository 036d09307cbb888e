package com.cyroro.im.sdk.service;

import rx.functions.Action1;

/**
 * Stateless, so one shared instance is reused; each error is passed to logWebPageReplyFailure.
 */
final class MessagesInteractorImpl$$Lambda$5 implements Action1 {
    private static final MessagesInteractorImpl$$Lambda$5 instance = new MessagesInteractorImpl$$Lambda$5();

    private MessagesInteractorImpl$$Lambda$5() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        MessagesInteractorImpl.logWebPageReplyFailure((Throwable) obj);
    }
}
