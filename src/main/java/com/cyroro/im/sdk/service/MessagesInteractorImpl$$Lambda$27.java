package com.cyroro.im.sdk.service;

import com.cyroro.im.model.Message;
import com.cyroro.im.model.peer.Peer;


import rx.functions.Action1;

/**
 * For each emitted Message, calls forwardBroadcastAudio on arg$1 with the Peer
 * captured by lambdaFactory$, so the target Peer is the same for every item.
 */
final class MessagesInteractorImpl$$Lambda$27 implements Action1 {
    private final MessagesInteractorImpl arg$1;
    private final Peer arg$2;

    private MessagesInteractorImpl$$Lambda$27(MessagesInteractorImpl messagesInteractorImpl, Peer peer) {
        this.arg$1 = messagesInteractorImpl;
        this.arg$2 = peer;
    }

    public static Action1 lambdaFactory$(MessagesInteractorImpl arg0, Peer arg1) {
        return new MessagesInteractorImpl$$Lambda$27(arg0, arg1);
    }

    @Override
    public void call(Object obj) {
        this.arg$1.forwardBroadcastAudio(this.arg$2, (Message) obj);
    }
}
