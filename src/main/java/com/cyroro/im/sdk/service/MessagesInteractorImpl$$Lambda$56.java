package com.cyroro.im.sdk.service;

import rx.functions.Action1;

/**
 * Captures an int at creation and passes it, with each error, to logResendPendingFailure.
 */
final class MessagesInteractorImpl$$Lambda$56 implements Action1 {
    private final int value;

    private MessagesInteractorImpl$$Lambda$56(int value) {
        this.value = value;
    }

    public static Action1 create(int value) {
        return new MessagesInteractorImpl$$Lambda$56(value);
    }

    @Override
    public void call(Object obj) {
        MessagesInteractorImpl.logResendPendingFailure(this.value, (Throwable) obj);
    }
}
