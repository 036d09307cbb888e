package com.cyroro.im.sdk.service;

import com.cyroro.im.model.peer.Peer;

import java.util.List;

import rx.functions.Func1;

/**
 * Keeps two Peers in order: arg$2 goes before arg$3 to buildForwardObservable along with the emitted List.
 * Swapping them at creation swaps their roles.
 */
final class MessagesInteractorImpl$$Lambda$36 implements Func1 {
    private final MessagesInteractorImpl arg$1;
    private final Peer arg$2;
    private final Peer arg$3;

    private MessagesInteractorImpl$$Lambda$36(MessagesInteractorImpl messagesInteractorImpl, Peer peer, Peer peer2) {
        this.arg$1 = messagesInteractorImpl;
        this.arg$2 = peer;
        this.arg$3 = peer2;
    }

    public static Func1 lambdaFactory$(MessagesInteractorImpl arg0, Peer arg1, Peer arg2) {
        return new MessagesInteractorImpl$$Lambda$36(arg0, arg1, arg2);
    }

    @Override
    public Object call(Object obj) {
        return this.arg$1.buildForwardObservable(this.arg$2, this.arg$3, (List) obj);
    }
}
