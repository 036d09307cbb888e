package com.cyroro.im.sdk.service;

import com.cyroro.im.model.Message;

import rx.functions.Action1;

/**
 * Each message passed in goes to notifyNewMessageEvent on the interactor captured at creation; a
 * non-Message argument throws ClassCastException.
 */
final class MessagesInteractorImpl$$Lambda$46 implements Action1 {
    private final MessagesInteractorImpl impl;

    private MessagesInteractorImpl$$Lambda$46(MessagesInteractorImpl messagesInteractorImpl) {
        this.impl = messagesInteractorImpl;
    }

    public static Action1 create(MessagesInteractorImpl messagesInteractorImpl) {
        return new MessagesInteractorImpl$$Lambda$46(messagesInteractorImpl);
    }

    @Override
    public void call(Object obj) {
        this.impl.notifyNewMessageEvent((Message) obj);
    }
}
