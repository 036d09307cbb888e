package com.cyroro.im.sdk.service;

import com.cyroro.im.model.Message;


import rx.functions.Func1;

/**
 * Maps each Message to the result of sendByType. Only the interactor is captured, so one
 * instance can serve any number of messages.
 */
final /* synthetic */ class MessagesInteractorImpl$$Lambda$7 implements Func1 {
    private final MessagesInteractorImpl arg$1;

    private MessagesInteractorImpl$$Lambda$7(MessagesInteractorImpl messagesInteractorImpl) {
        this.arg$1 = messagesInteractorImpl;
    }

    public static Func1 lambdaFactory$(MessagesInteractorImpl messagesInteractorImpl) {
        return new MessagesInteractorImpl$$Lambda$7(messagesInteractorImpl);
    }

    @Override
    public Object call(Object obj) {
        return this.arg$1.sendByType((Message) obj);
    }
}
