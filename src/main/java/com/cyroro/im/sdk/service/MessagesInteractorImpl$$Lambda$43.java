package com.cyroro.im.sdk.service;

import com.cyroro.im.model.Message;
import com.cyroro.im.model.peer.Peer;

import rx.functions.Func1;

/**
 * Maps each message through buildTextObservable using the peer fixed at creation; whatever that
 * call returns becomes the mapped value.
 */
final class MessagesInteractorImpl$$Lambda$43 implements Func1 {
    private final MessagesInteractorImpl impl;
    private final Peer peer;

    private MessagesInteractorImpl$$Lambda$43(MessagesInteractorImpl messagesInteractorImpl, Peer peer) {
        this.impl = messagesInteractorImpl;
        this.peer = peer;
    }

    public static Func1 create(MessagesInteractorImpl messagesInteractorImpl, Peer peer) {
        return new MessagesInteractorImpl$$Lambda$43(messagesInteractorImpl, peer);
    }

    @Override
    public Object call(Object obj) {
        return this.impl.buildTextObservable(this.peer, (Message) obj);
    }
}
