package com.cyroro.im.sdk.service;

import com.cyroro.im.model.Message;


/**
 * Runnable that calls sendMessage (the download start) on arg$1 with the Message captured at creation, so the
 * download starts only when something runs it.
 */
final class MessagesInteractorImpl$$Lambda$1 implements Runnable {
    private final MessagesInteractorImpl arg$1;
    private final Message arg$2;

    private MessagesInteractorImpl$$Lambda$1(MessagesInteractorImpl messagesInteractorImpl, Message message) {
        this.arg$1 = messagesInteractorImpl;
        this.arg$2 = message;
    }

    public static Runnable lambdaFactory$(MessagesInteractorImpl arg0, Message arg1) {
        return new MessagesInteractorImpl$$Lambda$1(arg0, arg1);
    }

    @Override
    public void run() {
        this.arg$1.sendMessage(this.arg$2);
    }
}
