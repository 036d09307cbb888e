package com.cyroro.im.sdk.service;

import com.cyroro.im.model.Message;


import rx.functions.Func1;

/**
 * Func1 that returns what the static deferSend gives for arg$1 and the
 * emitted item cast to Message.
 */
final class MessagesInteractorImpl$$Lambda$32 implements Func1 {
    private final MessagesInteractorImpl arg$1;

    private MessagesInteractorImpl$$Lambda$32(MessagesInteractorImpl messagesInteractorImpl) {
        this.arg$1 = messagesInteractorImpl;
    }

    public static Func1 lambdaFactory$(MessagesInteractorImpl arg0) {
        return new MessagesInteractorImpl$$Lambda$32(arg0);
    }

    @Override
    public Object call(Object obj) {
        return this.arg$1.deferSend((Message) obj);
    }
}
