/*
 * Binds an interactor and a peer at creation and passes each emitted message, with that peer, to
 * dispatchContactMessage.
 */
package com.cyroro.im.sdk.service;

import com.cyroro.im.model.Message;
import com.cyroro.im.model.peer.Peer;

import rx.functions.Action1;

final class MessagesInteractorImpl$$Lambda$38 implements Action1 {
    private final MessagesInteractorImpl impl;
    private final Peer peer;

    private MessagesInteractorImpl$$Lambda$38(MessagesInteractorImpl messagesInteractorImpl, Peer peer) {
        this.impl = messagesInteractorImpl;
        this.peer = peer;
    }

    public static Action1 create(MessagesInteractorImpl messagesInteractorImpl, Peer peer) {
        return new MessagesInteractorImpl$$Lambda$38(messagesInteractorImpl, peer);
    }

    @Override
    public void call(Object obj) {
        // The peer never changes for an instance; a non-Message argument makes the cast throw
        // ClassCastException.
        this.impl.dispatchContactMessage(this.peer, (Message) obj);
    }
}
