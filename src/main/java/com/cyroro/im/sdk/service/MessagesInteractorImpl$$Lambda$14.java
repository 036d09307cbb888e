/*
 * Func1 that maps each emitted item, cast to Message, to whatever buildUploadObservable on the
 * captured instance returns.
 */
package com.cyroro.im.sdk.service;

import com.cyroro.im.model.Message;


import rx.functions.Func1;

final class MessagesInteractorImpl$$Lambda$14 implements Func1 {
    private final MessagesInteractorImpl arg$1;

    private MessagesInteractorImpl$$Lambda$14(MessagesInteractorImpl messagesInteractorImpl) {
        this.arg$1 = messagesInteractorImpl;
    }

    /**
     * Holds arg$1, so each call creates a new instance instead of sharing one.
     */
    public static Func1 lambdaFactory$(MessagesInteractorImpl arg0) {
        return new MessagesInteractorImpl$$Lambda$14(arg0);
    }

    @Override
    public Object call(Object obj) {
        return this.arg$1.buildUploadObservable((Message) obj);
    }
}
