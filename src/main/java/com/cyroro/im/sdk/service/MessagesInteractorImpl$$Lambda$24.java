package com.cyroro.im.sdk.service;

import com.cyroro.im.model.Message;
import com.cyroro.im.model.peer.Peer;


import rx.functions.Action1;

/**
 * Calls the static dispatchAudioMessage and passes arg$1 explicitly. The captured Peer and
 * each emitted item, cast to Message, go with it.
 */
final class MessagesInteractorImpl$$Lambda$24 implements Action1 {
    private final MessagesInteractorImpl arg$1;
    private final Peer arg$2;

    private MessagesInteractorImpl$$Lambda$24(MessagesInteractorImpl messagesInteractorImpl, Peer peer) {
        this.arg$1 = messagesInteractorImpl;
        this.arg$2 = peer;
    }

    public static Action1 lambdaFactory$(MessagesInteractorImpl arg0, Peer arg1) {
        return new MessagesInteractorImpl$$Lambda$24(arg0, arg1);
    }

    @Override
    public void call(Object obj) {
        this.arg$1.dispatchAudioMessage(this.arg$2, (Message) obj);
    }
}
