/*
 * Error callback that passes each received Throwable, together with the List captured at creation,
 * to updateFailedMessages.
 */
package com.cyroro.im.sdk.service;

import java.util.List;

import rx.functions.Action1;

final /* synthetic */ class MessagesInteractorImpl$$Lambda$86 implements Action1 {
    private final MessagesInteractorImpl arg$1;
    private final List arg$2;

    private MessagesInteractorImpl$$Lambda$86(MessagesInteractorImpl messagesInteractorImpl, List list) {
        this.arg$1 = messagesInteractorImpl;
        this.arg$2 = list;
    }

    public static Action1 lambdaFactory$(MessagesInteractorImpl messagesInteractorImpl, List list) {
        return new MessagesInteractorImpl$$Lambda$86(messagesInteractorImpl, list);
    }

    @Override
    public void call(Object obj) {
        // The cast throws ClassCastException for any non-Throwable value. The list argument is the
        // same reference on every call.
        this.arg$1.updateFailedMessages(this.arg$2, (Throwable) obj);
    }
}
