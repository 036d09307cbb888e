package com.cyroro.im.sdk.service;

import com.cyroro.im.model.Message;

import rx.functions.Action1;

/**
 * Sends each message to notifyNewMessageEvent on the interactor captured at creation; returns nothing
 * and keeps no other state.
 */
final class MessagesInteractorImpl$$Lambda$6 implements Action1 {
    private final MessagesInteractorImpl impl;

    private MessagesInteractorImpl$$Lambda$6(MessagesInteractorImpl messagesInteractorImpl) {
        this.impl = messagesInteractorImpl;
    }

    public static Action1 create(MessagesInteractorImpl messagesInteractorImpl) {
        return new MessagesInteractorImpl$$Lambda$6(messagesInteractorImpl);
    }

    @Override
    public void call(Object obj) {
        this.impl.notifyNewMessageEvent((Message) obj);
    }
}
