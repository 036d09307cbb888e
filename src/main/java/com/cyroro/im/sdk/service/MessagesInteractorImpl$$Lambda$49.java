package com.cyroro.im.sdk.service;

import com.cyroro.im.model.Message;

import rx.functions.Action1;

/**
 * Forwards each message to notifyNewMessageEvent on the interactor given at creation; holds no other
 * state and returns nothing.
 */
final class MessagesInteractorImpl$$Lambda$49 implements Action1 {
    private final MessagesInteractorImpl impl;

    private MessagesInteractorImpl$$Lambda$49(MessagesInteractorImpl messagesInteractorImpl) {
        this.impl = messagesInteractorImpl;
    }

    public static Action1 create(MessagesInteractorImpl messagesInteractorImpl) {
        return new MessagesInteractorImpl$$Lambda$49(messagesInteractorImpl);
    }

    @Override
    public void call(Object obj) {
        this.impl.notifyNewMessageEvent((Message) obj);
    }
}
