/*
 * Captures an interactor and one message; each call returns sendByType's result for that same
 * message, so nothing runs until call is invoked.
 */
package com.cyroro.im.sdk.service;

import com.cyroro.im.model.Message;

import rx.functions.Func0;

final class MessagesInteractorImpl$$Lambda$62 implements Func0 {
    private final MessagesInteractorImpl impl;
    private final Message message;

    private MessagesInteractorImpl$$Lambda$62(MessagesInteractorImpl messagesInteractorImpl, Message message) {
        this.impl = messagesInteractorImpl;
        this.message = message;
    }

    public static Func0 create(MessagesInteractorImpl messagesInteractorImpl, Message message) {
        return new MessagesInteractorImpl$$Lambda$62(messagesInteractorImpl, message);
    }

    @Override
    public Object call() {
        // Repeated calls invoke sendByType again each time with the same message.
        return this.impl.sendByType(this.message);
    }
}
