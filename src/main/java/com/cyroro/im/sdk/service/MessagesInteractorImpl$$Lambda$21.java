package com.cyroro.im.sdk.service;

import com.cyroro.im.model.Message;
import com.cyroro.im.model.peer.Peer;


import rx.functions.Action1;

/**
 * For each emitted Message, calls forwardBroadcastFile on arg$1 with the Peer captured at
 * creation, so all items target that one Peer.
 */
final class MessagesInteractorImpl$$Lambda$21 implements Action1 {
    private final MessagesInteractorImpl arg$1;
    private final Peer arg$2;

    private MessagesInteractorImpl$$Lambda$21(MessagesInteractorImpl messagesInteractorImpl, Peer peer) {
        this.arg$1 = messagesInteractorImpl;
        this.arg$2 = peer;
    }

    public static Action1 lambdaFactory$(MessagesInteractorImpl arg0, Peer arg1) {
        return new MessagesInteractorImpl$$Lambda$21(arg0, arg1);
    }

    @Override
    public void call(Object obj) {
        this.arg$1.forwardBroadcastFile(this.arg$2, (Message) obj);
    }
}
