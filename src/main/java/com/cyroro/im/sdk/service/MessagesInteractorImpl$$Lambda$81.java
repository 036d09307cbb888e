package com.cyroro.im.sdk.service;

import com.cyroro.im.model.Message;


import rx.functions.Action1;

/**
 * Error callback that gives the interactor, the captured Message and the Throwable to the static
 * handleBroadcastTextError. Values that are not Throwable throw ClassCastException.
 */
final /* synthetic */ class MessagesInteractorImpl$$Lambda$81 implements Action1 {
    private final MessagesInteractorImpl arg$1;
    private final Message arg$2;

    private MessagesInteractorImpl$$Lambda$81(MessagesInteractorImpl messagesInteractorImpl, Message message) {
        this.arg$1 = messagesInteractorImpl;
        this.arg$2 = message;
    }

    public static Action1 lambdaFactory$(MessagesInteractorImpl messagesInteractorImpl, Message message) {
        return new MessagesInteractorImpl$$Lambda$81(messagesInteractorImpl, message);
    }

    @Override
    public void call(Object obj) {
        this.arg$1.handleBroadcastTextError(this.arg$2, (Throwable) obj);
    }
}
