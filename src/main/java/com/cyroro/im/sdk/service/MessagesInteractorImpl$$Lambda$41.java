/*
 * Passes each emitted message to notifyBroadcastContact on the interactor captured at creation;
 * nothing is returned, so it serves only as a side-effect callback.
 */
package com.cyroro.im.sdk.service;

import com.cyroro.im.model.Message;

import rx.functions.Action1;

final class MessagesInteractorImpl$$Lambda$41 implements Action1 {
    private final MessagesInteractorImpl impl;

    private MessagesInteractorImpl$$Lambda$41(MessagesInteractorImpl messagesInteractorImpl) {
        this.impl = messagesInteractorImpl;
    }

    public static Action1 create(MessagesInteractorImpl messagesInteractorImpl) {
        return new MessagesInteractorImpl$$Lambda$41(messagesInteractorImpl);
    }

    @Override
    public void call(Object obj) {
        // A non-Message argument throws ClassCastException here.
        this.impl.notifyBroadcastContact((Message) obj);
    }
}
