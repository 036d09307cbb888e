package com.cyroro.im.sdk.service;

import com.cyroro.im.model.Message;


/**
 * Runnable that calls runCancelDownload on arg$1 for the Message captured at creation. Both
 * references are fixed when lambdaFactory$ builds it.
 */
final class MessagesInteractorImpl$$Lambda$2 implements Runnable {
    private final MessagesInteractorImpl arg$1;
    private final Message arg$2;

    private MessagesInteractorImpl$$Lambda$2(MessagesInteractorImpl messagesInteractorImpl, Message message) {
        this.arg$1 = messagesInteractorImpl;
        this.arg$2 = message;
    }

    public static Runnable lambdaFactory$(MessagesInteractorImpl arg0, Message arg1) {
        return new MessagesInteractorImpl$$Lambda$2(arg0, arg1);
    }

    @Override
    public void run() {
        this.arg$1.runCancelDownload(this.arg$2);
    }
}
