package com.cyroro.im.sdk.service;

import com.cyroro.im.model.Message;

import rx.functions.Func1;

/**
 * Maps each message to deferSend's result on the captured interactor; the input must be a
 * Message or the cast throws.
 */
final class MessagesInteractorImpl$$Lambda$47 implements Func1 {
    private final MessagesInteractorImpl impl;

    private MessagesInteractorImpl$$Lambda$47(MessagesInteractorImpl messagesInteractorImpl) {
        this.impl = messagesInteractorImpl;
    }

    public static Func1 create(MessagesInteractorImpl messagesInteractorImpl) {
        return new MessagesInteractorImpl$$Lambda$47(messagesInteractorImpl);
    }

    @Override
    public Object call(Object obj) {
        return this.impl.deferSend((Message) obj);
    }
}
