/*
 * Passes each emitted message to resendMessageById on the interactor captured at creation and
 * returns nothing.
 */
package com.cyroro.im.sdk.service;

import com.cyroro.im.model.Message;

import rx.functions.Action1;

final class MessagesInteractorImpl$$Lambda$55 implements Action1 {
    private final MessagesInteractorImpl impl;

    private MessagesInteractorImpl$$Lambda$55(MessagesInteractorImpl messagesInteractorImpl) {
        this.impl = messagesInteractorImpl;
    }

    public static Action1 create(MessagesInteractorImpl messagesInteractorImpl) {
        return new MessagesInteractorImpl$$Lambda$55(messagesInteractorImpl);
    }

    @Override
    public void call(Object obj) {
        // The argument is a Message, not an id; other types throw ClassCastException.
        this.impl.resendMessageById((Message) obj);
    }
}
