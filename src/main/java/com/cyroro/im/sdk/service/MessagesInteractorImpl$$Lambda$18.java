package com.cyroro.im.sdk.service;

import com.cyroro.im.model.Message;
import com.cyroro.im.model.peer.Peer;


import rx.functions.Action1;

/**
 * Passes arg$1, the captured Peer and each emitted item cast to Message to the static
 * dispatchFileMessage. The instance is handed over as an ordinary argument.
 */
final class MessagesInteractorImpl$$Lambda$18 implements Action1 {
    private final MessagesInteractorImpl arg$1;
    private final Peer arg$2;

    private MessagesInteractorImpl$$Lambda$18(MessagesInteractorImpl messagesInteractorImpl, Peer peer) {
        this.arg$1 = messagesInteractorImpl;
        this.arg$2 = peer;
    }

    public static Action1 lambdaFactory$(MessagesInteractorImpl arg0, Peer arg1) {
        return new MessagesInteractorImpl$$Lambda$18(arg0, arg1);
    }

    @Override
    public void call(Object obj) {
        this.arg$1.dispatchFileMessage(this.arg$2, (Message) obj);
    }
}
