/*
 * Hands each emitted message to cancelUploadTask on the interactor captured at creation; nothing
 * is returned, so any effect comes from that call alone.
 */
package com.cyroro.im.sdk.service;

import com.cyroro.im.model.Message;

import rx.functions.Action1;

final class MessagesInteractorImpl$$Lambda$52 implements Action1 {
    private final MessagesInteractorImpl impl;

    private MessagesInteractorImpl$$Lambda$52(MessagesInteractorImpl messagesInteractorImpl) {
        this.impl = messagesInteractorImpl;
    }

    public static Action1 create(MessagesInteractorImpl messagesInteractorImpl) {
        return new MessagesInteractorImpl$$Lambda$52(messagesInteractorImpl);
    }

    @Override
    public void call(Object obj) {
        // A non-Message argument throws ClassCastException.
        this.impl.cancelUploadTask((Message) obj);
    }
}
