package com.cyroro.im.sdk.service;

import com.cyroro.im.model.Message;

import rx.functions.Action1;

/**
 * Holds the interactor so each emitted message reaches notifyNewMessageEvent on that instance; the call
 * returns nothing.
 */
final class MessagesInteractorImpl$$Lambda$39 implements Action1 {
    private final MessagesInteractorImpl impl;

    private MessagesInteractorImpl$$Lambda$39(MessagesInteractorImpl messagesInteractorImpl) {
        this.impl = messagesInteractorImpl;
    }

    public static Action1 create(MessagesInteractorImpl messagesInteractorImpl) {
        return new MessagesInteractorImpl$$Lambda$39(messagesInteractorImpl);
    }

    @Override
    public void call(Object obj) {
        this.impl.notifyNewMessageEvent((Message) obj);
    }
}
