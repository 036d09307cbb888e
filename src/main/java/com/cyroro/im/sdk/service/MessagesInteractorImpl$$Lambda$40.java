package com.cyroro.im.sdk.service;

import com.cyroro.im.model.Message;

import rx.functions.Func1;

/**
 * Maps each message to whatever deferSend returns for it on the captured interactor; the cast
 * fails for non-Message input.
 */
final class MessagesInteractorImpl$$Lambda$40 implements Func1 {
    private final MessagesInteractorImpl impl;

    private MessagesInteractorImpl$$Lambda$40(MessagesInteractorImpl messagesInteractorImpl) {
        this.impl = messagesInteractorImpl;
    }

    public static Func1 create(MessagesInteractorImpl messagesInteractorImpl) {
        return new MessagesInteractorImpl$$Lambda$40(messagesInteractorImpl);
    }

    @Override
    public Object call(Object obj) {
        return this.impl.deferSend((Message) obj);
    }
}
