/*
 * Func1 that turns each emitted item, cast to Message, into the result of buildUploadObservable on
 * arg$1.
 */
package com.cyroro.im.sdk.service;

import com.cyroro.im.model.Message;


import rx.functions.Func1;

final class MessagesInteractorImpl$$Lambda$20 implements Func1 {
    private final MessagesInteractorImpl arg$1;

    private MessagesInteractorImpl$$Lambda$20(MessagesInteractorImpl messagesInteractorImpl) {
        this.arg$1 = messagesInteractorImpl;
    }

    public static Func1 lambdaFactory$(MessagesInteractorImpl arg0) {
        return new MessagesInteractorImpl$$Lambda$20(arg0);
    }

    @Override
    public Object call(Object obj) {
        return this.arg$1.buildUploadObservable((Message) obj);
    }
}
