/*
 * Action1 that binds a MessagesInteractorImpl and a Peer when lambdaFactory$ builds it, then for
 * each emitted item calls dispatchMessage with that same Peer and the item cast to Message.
 */
package com.cyroro.im.sdk.service;

import com.cyroro.im.model.Message;
import com.cyroro.im.model.peer.Peer;


import rx.functions.Action1;

final class MessagesInteractorImpl$$Lambda$12 implements Action1 {
    private final MessagesInteractorImpl arg$1;
    private final Peer arg$2;

    private MessagesInteractorImpl$$Lambda$12(MessagesInteractorImpl messagesInteractorImpl, Peer peer) {
        this.arg$1 = messagesInteractorImpl;
        this.arg$2 = peer;
    }

    public static Action1 lambdaFactory$(MessagesInteractorImpl arg0, Peer arg1) {
        return new MessagesInteractorImpl$$Lambda$12(arg0, arg1);
    }

    @Override
    public void call(Object obj) {
        // An item that is not a Message throws ClassCastException here.
        this.arg$1.dispatchMessage(this.arg$2, (Message) obj);
    }
}
