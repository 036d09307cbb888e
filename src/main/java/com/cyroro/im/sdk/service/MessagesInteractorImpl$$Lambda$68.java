/*
 * Func1 that maps an emitted FileStateFinished to whatever handleUploadFinished returns for the
 * Message captured at creation. Each instance is bound to that one message.
 */
package com.cyroro.im.sdk.service;

import com.cyroro.im.model.Message;
import com.cyroro.im.sdk.file.model.FileStateFinished;


import rx.functions.Func1;

final /* synthetic */ class MessagesInteractorImpl$$Lambda$68 implements Func1 {
    private final MessagesInteractorImpl arg$1;
    private final Message arg$2;

    private MessagesInteractorImpl$$Lambda$68(MessagesInteractorImpl messagesInteractorImpl, Message message) {
        this.arg$1 = messagesInteractorImpl;
        this.arg$2 = message;
    }

    public static Func1 lambdaFactory$(MessagesInteractorImpl messagesInteractorImpl, Message message) {
        return new MessagesInteractorImpl$$Lambda$68(messagesInteractorImpl, message);
    }

    @Override
    public Object call(Object obj) {
        // Only FileStateFinished values pass the cast, and any other value throws
        // ClassCastException, so the stream must let only finished states reach this function.
        return this.arg$1.handleUploadFinished(this.arg$2, (FileStateFinished) obj);
    }
}
