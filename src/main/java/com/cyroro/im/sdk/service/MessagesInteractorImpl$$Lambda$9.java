/*
 * Func1 that maps an emitted TLInputPeer to the result of editMessageRequest, using the int,
 * TLInputMessageContent and Peer captured at creation. Those three values are fixed per instance,
 * so only the input peer changes from one call to the next.
 */
package com.cyroro.im.sdk.service;

import com.cyroro.im.java.tl.api.models.TLInputPeer;
import com.cyroro.im.java.tl.api.models.messages.TLInputMessageContent;
import com.cyroro.im.model.peer.Peer;


import rx.functions.Func1;

final /* synthetic */ class MessagesInteractorImpl$$Lambda$9 implements Func1 {
    private final MessagesInteractorImpl arg$1;
    /**
     * Held as a primitive, so it is fixed at creation and cannot be null.
     */
    private final int arg$2;
    private final TLInputMessageContent arg$3;
    private final Peer arg$4;

    private MessagesInteractorImpl$$Lambda$9(MessagesInteractorImpl messagesInteractorImpl, int i, TLInputMessageContent tLInputMessageContent, Peer peer) {
        this.arg$1 = messagesInteractorImpl;
        this.arg$2 = i;
        this.arg$3 = tLInputMessageContent;
        this.arg$4 = peer;
    }

    public static Func1 lambdaFactory$(MessagesInteractorImpl messagesInteractorImpl, int i, TLInputMessageContent tLInputMessageContent, Peer peer) {
        return new MessagesInteractorImpl$$Lambda$9(messagesInteractorImpl, i, tLInputMessageContent, peer);
    }

    @Override
    public Object call(Object obj) {
        // The emitted value goes last, after the three captured values. A value that is not a
        // TLInputPeer throws ClassCastException before editMessageRequest runs.
        return this.arg$1.editMessageRequest(this.arg$2, this.arg$3, this.arg$4, (TLInputPeer) obj);
    }
}
