package com.cyroro.im.sdk.service;

import com.cyroro.im.model.Message;


import rx.functions.Action1;

/**
 * Passes each incoming Message to notifyNewMessageEvent. Only the interactor is captured, so one
 * instance can handle any number of messages.
 */
final /* synthetic */ class MessagesInteractorImpl$$Lambda$88 implements Action1 {
    private final MessagesInteractorImpl arg$1;

    private MessagesInteractorImpl$$Lambda$88(MessagesInteractorImpl messagesInteractorImpl) {
        this.arg$1 = messagesInteractorImpl;
    }

    public static Action1 lambdaFactory$(MessagesInteractorImpl messagesInteractorImpl) {
        return new MessagesInteractorImpl$$Lambda$88(messagesInteractorImpl);
    }

    @Override
    public void call(Object obj) {
        this.arg$1.notifyNewMessageEvent((Message) obj);
    }
}
