package com.cyroro.im.sdk.service;

import rx.functions.Action1;

/**
 * Stateless, so a single shared instance is handed out; each error goes to logCancelUploadFailure.
 */
final class MessagesInteractorImpl$$Lambda$53 implements Action1 {
    private static final MessagesInteractorImpl$$Lambda$53 instance = new MessagesInteractorImpl$$Lambda$53();

    private MessagesInteractorImpl$$Lambda$53() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        MessagesInteractorImpl.logCancelUploadFailure((Throwable) obj);
    }
}
