package com.cyroro.im.sdk.service;

import com.cyroro.im.model.Message;


import rx.functions.Action1;

/**
 * Action1 that passes each emitted item to notifyNewMessageEvent. An item that is not a Message fails
 * the cast with ClassCastException before the call.
 */
final class MessagesInteractorImpl$$Lambda$3 implements Action1 {
    private final MessagesInteractorImpl arg$1;

    private MessagesInteractorImpl$$Lambda$3(MessagesInteractorImpl messagesInteractorImpl) {
        this.arg$1 = messagesInteractorImpl;
    }

    public static Action1 lambdaFactory$(MessagesInteractorImpl arg0) {
        return new MessagesInteractorImpl$$Lambda$3(arg0);
    }

    @Override
    public void call(Object obj) {
        this.arg$1.notifyNewMessageEvent((Message) obj);
    }
}
