package com.cyroro.im.sdk.service;

import com.cyroro.im.model.Message;


import rx.functions.Action1;

/**
 * Sends every emitted Message to notifyNewMessageEvent on arg$1. Because it holds arg$1, each
 * lambdaFactory$ call builds a new instance.
 */
final class MessagesInteractorImpl$$Lambda$19 implements Action1 {
    private final MessagesInteractorImpl arg$1;

    private MessagesInteractorImpl$$Lambda$19(MessagesInteractorImpl messagesInteractorImpl) {
        this.arg$1 = messagesInteractorImpl;
    }

    public static Action1 lambdaFactory$(MessagesInteractorImpl arg0) {
        return new MessagesInteractorImpl$$Lambda$19(arg0);
    }

    @Override
    public void call(Object obj) {
        this.arg$1.notifyNewMessageEvent((Message) obj);
    }
}
