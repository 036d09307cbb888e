package com.cyroro.im.sdk.service;

import rx.functions.Action0;

/**
 * Action that, when run, calls unsubscribeDownload with the interactor and int captured at creation. Each
 * factory call makes a new instance.
 */
final class MessagesInteractorImpl$$Lambda$92 implements Action0 {
    private final MessagesInteractorImpl arg$1;
    private final int arg$2;

    private MessagesInteractorImpl$$Lambda$92(MessagesInteractorImpl messagesInteractorImpl, int i) {
        this.arg$1 = messagesInteractorImpl;
        this.arg$2 = i;
    }

    public static Action0 lambdaFactory$(MessagesInteractorImpl messagesInteractorImpl, int i) {
        return new MessagesInteractorImpl$$Lambda$92(messagesInteractorImpl, i);
    }

    @Override
    public void call() {
        this.arg$1.unsubscribeDownload(this.arg$2);
    }
}
