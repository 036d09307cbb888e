package com.cyroro.im.sdk.service;

import com.cyroro.im.model.Message;


import rx.functions.Action0;

/**
 * No-argument action that calls markTextSent for the Message fixed at creation. It receives no
 * value and works only from the captured message.
 */
final /* synthetic */ class MessagesInteractorImpl$$Lambda$75 implements Action0 {
    private final MessagesInteractorImpl arg$1;
    private final Message arg$2;

    private MessagesInteractorImpl$$Lambda$75(MessagesInteractorImpl messagesInteractorImpl, Message message) {
        this.arg$1 = messagesInteractorImpl;
        this.arg$2 = message;
    }

    public static Action0 lambdaFactory$(MessagesInteractorImpl messagesInteractorImpl, Message message) {
        return new MessagesInteractorImpl$$Lambda$75(messagesInteractorImpl, message);
    }

    @Override
    public void call() {
        this.arg$1.markTextSent(this.arg$2);
    }
}
