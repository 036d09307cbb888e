package com.cyroro.im.sdk.service;

import com.cyroro.im.model.Message;


import rx.functions.Action1;

/**
 * Hands each emitted Message to notifyNewMessageEvent on arg$1. An item of any other type throws
 * ClassCastException at the cast.
 */
final class MessagesInteractorImpl$$Lambda$25 implements Action1 {
    private final MessagesInteractorImpl arg$1;

    private MessagesInteractorImpl$$Lambda$25(MessagesInteractorImpl messagesInteractorImpl) {
        this.arg$1 = messagesInteractorImpl;
    }

    public static Action1 lambdaFactory$(MessagesInteractorImpl arg0) {
        return new MessagesInteractorImpl$$Lambda$25(arg0);
    }

    @Override
    public void call(Object obj) {
        this.arg$1.notifyNewMessageEvent((Message) obj);
    }
}
