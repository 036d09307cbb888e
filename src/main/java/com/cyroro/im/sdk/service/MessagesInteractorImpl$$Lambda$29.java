package com.cyroro.im.sdk.service;

import com.cyroro.im.model.peer.Peer;


import rx.functions.Action0;

/**
 * Action0 that takes no input. Each call runs resetTypingState on arg$1 with
 * the Peer fixed at construction, however often it fires.
 */
final class MessagesInteractorImpl$$Lambda$29 implements Action0 {
    private final MessagesInteractorImpl arg$1;
    private final Peer arg$2;

    private MessagesInteractorImpl$$Lambda$29(MessagesInteractorImpl messagesInteractorImpl, Peer peer) {
        this.arg$1 = messagesInteractorImpl;
        this.arg$2 = peer;
    }

    public static Action0 lambdaFactory$(MessagesInteractorImpl arg0, Peer arg1) {
        return new MessagesInteractorImpl$$Lambda$29(arg0, arg1);
    }

    @Override
    public void call() {
        this.arg$1.resetTypingState(this.arg$2);
    }
}
