/*
 * Maps each emitted Long to findMessageById's result on the interactor captured at creation.
 */
package com.cyroro.im.sdk.service;

import rx.functions.Func1;

final class MessagesInteractorImpl$$Lambda$50 implements Func1 {
    private final MessagesInteractorImpl impl;

    private MessagesInteractorImpl$$Lambda$50(MessagesInteractorImpl messagesInteractorImpl) {
        this.impl = messagesInteractorImpl;
    }

    public static Func1 create(MessagesInteractorImpl messagesInteractorImpl) {
        return new MessagesInteractorImpl$$Lambda$50(messagesInteractorImpl);
    }

    @Override
    public Object call(Object obj) {
        // The input must be a Long; an Integer or any other type throws ClassCastException here.
        return this.impl.findMessageById((Long) obj);
    }
}
