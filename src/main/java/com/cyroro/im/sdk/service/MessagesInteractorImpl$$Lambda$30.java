package com.cyroro.im.sdk.service;

import com.cyroro.im.model.Message;
import com.cyroro.im.model.peer.Peer;


import rx.functions.Action1;

/**
 * Calls the static dispatchGeoMessage with arg$1 passed explicitly, then the captured Peer and each
 * emitted item cast to Message. A non-Message item throws at the cast.
 */
final class MessagesInteractorImpl$$Lambda$30 implements Action1 {
    private final MessagesInteractorImpl arg$1;
    private final Peer arg$2;

    private MessagesInteractorImpl$$Lambda$30(MessagesInteractorImpl messagesInteractorImpl, Peer peer) {
        this.arg$1 = messagesInteractorImpl;
        this.arg$2 = peer;
    }

    public static Action1 lambdaFactory$(MessagesInteractorImpl arg0, Peer arg1) {
        return new MessagesInteractorImpl$$Lambda$30(arg0, arg1);
    }

    @Override
    public void call(Object obj) {
        this.arg$1.dispatchGeoMessage(this.arg$2, (Message) obj);
    }
}
