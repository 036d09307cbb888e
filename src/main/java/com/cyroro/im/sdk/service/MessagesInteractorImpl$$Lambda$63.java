/*
 * Captures an interactor and a message, then maps each emitted FileStateFinished to
 * sendAfterUpload's result, pairing the finished upload state with the message fixed at creation.
 */
package com.cyroro.im.sdk.service;

import com.cyroro.im.model.Message;
import com.cyroro.im.sdk.file.model.FileStateFinished;

import rx.functions.Func1;

final class MessagesInteractorImpl$$Lambda$63 implements Func1 {
    private final MessagesInteractorImpl impl;
    private final Message message;

    private MessagesInteractorImpl$$Lambda$63(MessagesInteractorImpl messagesInteractorImpl, Message message) {
        this.impl = messagesInteractorImpl;
        this.message = message;
    }

    public static Func1 create(MessagesInteractorImpl messagesInteractorImpl, Message message) {
        return new MessagesInteractorImpl$$Lambda$63(messagesInteractorImpl, message);
    }

    @Override
    public Object call(Object obj) {
        // The message goes first and the state second; any other input type throws
        // ClassCastException.
        return this.impl.sendAfterUpload(this.message, (FileStateFinished) obj);
    }
}
