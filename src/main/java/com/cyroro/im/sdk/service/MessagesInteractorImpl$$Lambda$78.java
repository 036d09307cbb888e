/*
 * No-argument action that calls editMessage for the Message captured at creation. It receives no
 * event value, so the message it works on is fixed when lambdaFactory$ is called.
 */
package com.cyroro.im.sdk.service;

import com.cyroro.im.model.Message;


import rx.functions.Action0;

final /* synthetic */ class MessagesInteractorImpl$$Lambda$78 implements Action0 {
    private final MessagesInteractorImpl arg$1;
    private final Message arg$2;

    private MessagesInteractorImpl$$Lambda$78(MessagesInteractorImpl messagesInteractorImpl, Message message) {
        this.arg$1 = messagesInteractorImpl;
        this.arg$2 = message;
    }

    public static Action0 lambdaFactory$(MessagesInteractorImpl messagesInteractorImpl, Message message) {
        return new MessagesInteractorImpl$$Lambda$78(messagesInteractorImpl, message);
    }

    @Override
    public void call() {
        // Each call() invokes editMessage again with the same captured reference.
        this.arg$1.editMessage(this.arg$2);
    }
}
