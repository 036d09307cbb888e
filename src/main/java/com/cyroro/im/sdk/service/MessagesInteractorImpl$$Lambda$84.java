package com.cyroro.im.sdk.service;

import com.cyroro.im.model.peer.Peer;

import java.util.List;

import rx.functions.Func0;

/**
 * Deferred call to sendForwardRequest with the list and both peers captured at creation, passed in
 * that order. Nothing runs until call(), and every call reuses the same list.
 */
final /* synthetic */ class MessagesInteractorImpl$$Lambda$84 implements Func0 {
    private final MessagesInteractorImpl arg$1;
    private final List arg$2;
    private final Peer arg$3;
    private final Peer arg$4;

    private MessagesInteractorImpl$$Lambda$84(MessagesInteractorImpl messagesInteractorImpl, List list, Peer peer, Peer peer2) {
        this.arg$1 = messagesInteractorImpl;
        this.arg$2 = list;
        this.arg$3 = peer;
        this.arg$4 = peer2;
    }

    public static Func0 lambdaFactory$(MessagesInteractorImpl messagesInteractorImpl, List list, Peer peer, Peer peer2) {
        return new MessagesInteractorImpl$$Lambda$84(messagesInteractorImpl, list, peer, peer2);
    }

    @Override
    public Object call() {
        return this.arg$1.sendForwardRequest(this.arg$2, this.arg$3, this.arg$4);
    }
}
