package com.cyroro.im.sdk.service;

import com.cyroro.im.model.Message;


import rx.functions.Action0;

/**
 * No-argument action that calls markMediaSent for the Message captured at creation. It receives no
 * event value, so it knows only that one message.
 */
final /* synthetic */ class MessagesInteractorImpl$$Lambda$72 implements Action0 {
    private final MessagesInteractorImpl arg$1;
    private final Message arg$2;

    private MessagesInteractorImpl$$Lambda$72(MessagesInteractorImpl messagesInteractorImpl, Message message) {
        this.arg$1 = messagesInteractorImpl;
        this.arg$2 = message;
    }

    public static Action0 lambdaFactory$(MessagesInteractorImpl messagesInteractorImpl, Message message) {
        return new MessagesInteractorImpl$$Lambda$72(messagesInteractorImpl, message);
    }

    @Override
    public void call() {
        this.arg$1.markMediaSent(this.arg$2);
    }
}
