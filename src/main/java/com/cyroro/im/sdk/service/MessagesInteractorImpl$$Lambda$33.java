package com.cyroro.im.sdk.service;

import com.cyroro.im.model.Message;
import com.cyroro.im.model.peer.Peer;


import rx.functions.Action1;

/**
 * Calls forwardBroadcastGeo on arg$1 for each emitted Message. The Peer is always the
 * one captured when lambdaFactory$ created this instance.
 */
final class MessagesInteractorImpl$$Lambda$33 implements Action1 {
    private final MessagesInteractorImpl arg$1;
    private final Peer arg$2;

    private MessagesInteractorImpl$$Lambda$33(MessagesInteractorImpl messagesInteractorImpl, Peer peer) {
        this.arg$1 = messagesInteractorImpl;
        this.arg$2 = peer;
    }

    public static Action1 lambdaFactory$(MessagesInteractorImpl arg0, Peer arg1) {
        return new MessagesInteractorImpl$$Lambda$33(arg0, arg1);
    }

    @Override
    public void call(Object obj) {
        this.arg$1.forwardBroadcastGeo(this.arg$2, (Message) obj);
    }
}
