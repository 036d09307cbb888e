/*
 * Error callback that passes each received Throwable, with the Message captured at creation, to
 * updateBroadcastFailure.
 */
package com.cyroro.im.sdk.service;

import com.cyroro.im.model.Message;


import rx.functions.Action1;

final /* synthetic */ class MessagesInteractorImpl$$Lambda$79 implements Action1 {
    private final MessagesInteractorImpl arg$1;
    private final Message arg$2;

    private MessagesInteractorImpl$$Lambda$79(MessagesInteractorImpl messagesInteractorImpl, Message message) {
        this.arg$1 = messagesInteractorImpl;
        this.arg$2 = message;
    }

    public static Action1 lambdaFactory$(MessagesInteractorImpl messagesInteractorImpl, Message message) {
        return new MessagesInteractorImpl$$Lambda$79(messagesInteractorImpl, message);
    }

    @Override
    public void call(Object obj) {
        // The cast throws ClassCastException for any value that is not a Throwable, so
        // updateBroadcastFailure only receives Throwable instances.
        this.arg$1.updateBroadcastFailure(this.arg$2, (Throwable) obj);
    }
}
