package com.cyroro.im.sdk.service;

import com.cyroro.im.model.Message;

import rx.functions.Action1;

/**
 * Error action. It forwards each Throwable to handleDownloadError together with the captured interactor,
 * int and message, in that order. A non-Throwable argument fails the cast.
 */
final class MessagesInteractorImpl$$Lambda$94 implements Action1 {
    private final MessagesInteractorImpl arg$1;
    private final int arg$2;
    private final Message arg$3;

    private MessagesInteractorImpl$$Lambda$94(MessagesInteractorImpl messagesInteractorImpl, int i, Message message) {
        this.arg$1 = messagesInteractorImpl;
        this.arg$2 = i;
        this.arg$3 = message;
    }

    public static Action1 lambdaFactory$(MessagesInteractorImpl messagesInteractorImpl, int i, Message message) {
        return new MessagesInteractorImpl$$Lambda$94(messagesInteractorImpl, i, message);
    }

    @Override
    public void call(Object obj) {
        this.arg$1.handleDownloadError(this.arg$2, this.arg$3, (Throwable) obj);
    }
}
