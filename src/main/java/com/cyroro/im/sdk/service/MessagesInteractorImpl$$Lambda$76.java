/*
 * Error callback that hands each received Throwable, with the Message fixed at creation, to
 * notifyDownloadError.
 */
package com.cyroro.im.sdk.service;

import com.cyroro.im.model.Message;


import rx.functions.Action1;

final /* synthetic */ class MessagesInteractorImpl$$Lambda$76 implements Action1 {
    private final MessagesInteractorImpl arg$1;
    private final Message arg$2;

    private MessagesInteractorImpl$$Lambda$76(MessagesInteractorImpl messagesInteractorImpl, Message message) {
        this.arg$1 = messagesInteractorImpl;
        this.arg$2 = message;
    }

    public static Action1 lambdaFactory$(MessagesInteractorImpl messagesInteractorImpl, Message message) {
        return new MessagesInteractorImpl$$Lambda$76(messagesInteractorImpl, message);
    }

    @Override
    public void call(Object obj) {
        // A value that is not a Throwable throws ClassCastException at the cast instead of
        // reaching notifyDownloadError.
        this.arg$1.notifyDownloadError(this.arg$2, (Throwable) obj);
    }
}
