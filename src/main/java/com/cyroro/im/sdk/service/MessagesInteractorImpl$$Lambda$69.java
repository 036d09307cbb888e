/*
 * Error callback that passes each Throwable it receives, together with the Message captured at
 * creation, to notifyMessageFailed.
 */
package com.cyroro.im.sdk.service;

import com.cyroro.im.model.Message;


import rx.functions.Action1;

final /* synthetic */ class MessagesInteractorImpl$$Lambda$69 implements Action1 {
    private final MessagesInteractorImpl arg$1;
    private final Message arg$2;

    private MessagesInteractorImpl$$Lambda$69(MessagesInteractorImpl messagesInteractorImpl, Message message) {
        this.arg$1 = messagesInteractorImpl;
        this.arg$2 = message;
    }

    public static Action1 lambdaFactory$(MessagesInteractorImpl messagesInteractorImpl, Message message) {
        return new MessagesInteractorImpl$$Lambda$69(messagesInteractorImpl, message);
    }

    @Override
    public void call(Object obj) {
        // A value that is not a Throwable fails the cast with ClassCastException before
        // notifyMessageFailed is called.
        this.arg$1.notifyMessageFailed(this.arg$2, (Throwable) obj);
    }
}
