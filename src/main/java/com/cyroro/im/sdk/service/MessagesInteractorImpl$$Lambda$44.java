package com.cyroro.im.sdk.service;

import rx.functions.Action1;

/**
 * Holds no state, so one shared instance is handed out; errors are logged via logTextFailure.
 */
final class MessagesInteractorImpl$$Lambda$44 implements Action1 {
    private static final MessagesInteractorImpl$$Lambda$44 instance = new MessagesInteractorImpl$$Lambda$44();

    private MessagesInteractorImpl$$Lambda$44() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        MessagesInteractorImpl.logTextFailure((Throwable) obj);
    }
}
