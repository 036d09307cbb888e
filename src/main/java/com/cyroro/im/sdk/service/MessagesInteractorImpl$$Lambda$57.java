/*
 * Maps each emitted message to whatever deferSend returns on the interactor captured at creation,
 * so the mapped value is that call's result.
 */
package com.cyroro.im.sdk.service;

import com.cyroro.im.model.Message;

import rx.functions.Func1;

final class MessagesInteractorImpl$$Lambda$57 implements Func1 {
    private final MessagesInteractorImpl impl;

    private MessagesInteractorImpl$$Lambda$57(MessagesInteractorImpl messagesInteractorImpl) {
        this.impl = messagesInteractorImpl;
    }

    public static Func1 create(MessagesInteractorImpl messagesInteractorImpl) {
        return new MessagesInteractorImpl$$Lambda$57(messagesInteractorImpl);
    }

    @Override
    public Object call(Object obj) {
        // A non-Message input throws ClassCastException before deferSend runs.
        return this.impl.deferSend((Message) obj);
    }
}
