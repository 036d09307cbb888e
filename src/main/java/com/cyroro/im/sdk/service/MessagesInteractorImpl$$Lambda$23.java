package com.cyroro.im.sdk.service;

import com.cyroro.im.model.peer.Peer;


import rx.functions.Action0;

/**
 * Action0 with no input of its own. Each call runs clearTypingState on arg$1 for the
 * Peer fixed when lambdaFactory$ built it.
 */
final class MessagesInteractorImpl$$Lambda$23 implements Action0 {
    private final MessagesInteractorImpl arg$1;
    private final Peer arg$2;

    private MessagesInteractorImpl$$Lambda$23(MessagesInteractorImpl messagesInteractorImpl, Peer peer) {
        this.arg$1 = messagesInteractorImpl;
        this.arg$2 = peer;
    }

    public static Action0 lambdaFactory$(MessagesInteractorImpl arg0, Peer arg1) {
        return new MessagesInteractorImpl$$Lambda$23(arg0, arg1);
    }

    @Override
    public void call() {
        this.arg$1.clearTypingState(this.arg$2);
    }
}
