package com.cyroro.im.sdk.service;

import com.cyroro.im.model.Message;


import rx.functions.Action1;

/**
 * Resets each incoming Message through setBroadcastMediaUnknown. Only the interactor is held, so a single
 * instance can be reused across messages.
 */
final /* synthetic */ class MessagesInteractorImpl$$Lambda$70 implements Action1 {
    private final MessagesInteractorImpl arg$1;

    private MessagesInteractorImpl$$Lambda$70(MessagesInteractorImpl messagesInteractorImpl) {
        this.arg$1 = messagesInteractorImpl;
    }

    public static Action1 lambdaFactory$(MessagesInteractorImpl messagesInteractorImpl) {
        return new MessagesInteractorImpl$$Lambda$70(messagesInteractorImpl);
    }

    @Override
    public void call(Object obj) {
        this.arg$1.setBroadcastMediaUnknown((Message) obj);
    }
}
