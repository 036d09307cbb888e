/*
 * Error callback that gives each received Throwable, with the Message captured at creation, to
 * updateFailedMessage.
 */
package com.cyroro.im.sdk.service;

import com.cyroro.im.model.Message;


import rx.functions.Action1;

final /* synthetic */ class MessagesInteractorImpl$$Lambda$73 implements Action1 {
    private final MessagesInteractorImpl arg$1;
    private final Message arg$2;

    private MessagesInteractorImpl$$Lambda$73(MessagesInteractorImpl messagesInteractorImpl, Message message) {
        this.arg$1 = messagesInteractorImpl;
        this.arg$2 = message;
    }

    public static Action1 lambdaFactory$(MessagesInteractorImpl messagesInteractorImpl, Message message) {
        return new MessagesInteractorImpl$$Lambda$73(messagesInteractorImpl, message);
    }

    @Override
    public void call(Object obj) {
        // The cast throws ClassCastException for any value that is not a Throwable, before the
        // interactor is reached.
        this.arg$1.updateFailedMessage(this.arg$2, (Throwable) obj);
    }
}
