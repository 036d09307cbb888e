/*
 * Captures an interactor and a long, then passes that long with each error to
 * clearMediaOnNotFound, so every failure seen by one instance is paired with the same value.
 */
package com.cyroro.im.sdk.service;

import rx.functions.Action1;

final class MessagesInteractorImpl$$Lambda$60 implements Action1 {
    private final MessagesInteractorImpl impl;
    private final long value;

    private MessagesInteractorImpl$$Lambda$60(MessagesInteractorImpl messagesInteractorImpl, long value) {
        this.impl = messagesInteractorImpl;
        this.value = value;
    }

    public static Action1 create(MessagesInteractorImpl messagesInteractorImpl, long value) {
        return new MessagesInteractorImpl$$Lambda$60(messagesInteractorImpl, value);
    }

    @Override
    public void call(Object obj) {
        // A non-Throwable argument throws ClassCastException.
        this.impl.clearMediaOnNotFound(this.value, (Throwable) obj);
    }
}
