package com.cyroro.im.sdk.service;

import rx.functions.Action1;

/**
 * No state, so one shared instance serves everyone; each error is handed to logResendFailure.
 */
final class MessagesInteractorImpl$$Lambda$59 implements Action1 {
    private static final MessagesInteractorImpl$$Lambda$59 instance = new MessagesInteractorImpl$$Lambda$59();

    private MessagesInteractorImpl$$Lambda$59() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        MessagesInteractorImpl.logResendFailure((Throwable) obj);
    }
}
