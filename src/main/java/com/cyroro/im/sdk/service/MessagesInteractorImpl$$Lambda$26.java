/*
 * Func1 bound to one MessagesInteractorImpl, returning buildUploadObservable's result for every
 * emitted item cast to Message.
 */
package com.cyroro.im.sdk.service;

import com.cyroro.im.model.Message;


import rx.functions.Func1;

final class MessagesInteractorImpl$$Lambda$26 implements Func1 {
    private final MessagesInteractorImpl arg$1;

    private MessagesInteractorImpl$$Lambda$26(MessagesInteractorImpl messagesInteractorImpl) {
        this.arg$1 = messagesInteractorImpl;
    }

    public static Func1 lambdaFactory$(MessagesInteractorImpl arg0) {
        return new MessagesInteractorImpl$$Lambda$26(arg0);
    }

    @Override
    public Object call(Object obj) {
        return this.arg$1.buildUploadObservable((Message) obj);
    }
}
