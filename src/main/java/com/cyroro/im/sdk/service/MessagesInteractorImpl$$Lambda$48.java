package com.cyroro.im.sdk.service;

import rx.functions.Action1;

/**
 * No captured state, so one shared instance serves all callers; errors are routed to
 * logBroadcastFailure.
 */
final class MessagesInteractorImpl$$Lambda$48 implements Action1 {
    private static final MessagesInteractorImpl$$Lambda$48 instance = new MessagesInteractorImpl$$Lambda$48();

    private MessagesInteractorImpl$$Lambda$48() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        MessagesInteractorImpl.logBroadcastFailure((Throwable) obj);
    }
}
