package com.cyroro.im.sdk.service;

import com.cyroro.im.model.Message;
import com.cyroro.im.sdk.file.model.FileStateFinished;

import rx.functions.Action1;

/**
 * Action1 for FileStateFinished values. It forwards each one to handleDownloadFinished with the captured
 * interactor and message. Any other value type fails the cast.
 */
final class MessagesInteractorImpl$$Lambda$93 implements Action1 {
    private final MessagesInteractorImpl arg$1;
    private final Message arg$2;

    private MessagesInteractorImpl$$Lambda$93(MessagesInteractorImpl messagesInteractorImpl, Message message) {
        this.arg$1 = messagesInteractorImpl;
        this.arg$2 = message;
    }

    public static Action1 lambdaFactory$(MessagesInteractorImpl messagesInteractorImpl, Message message) {
        return new MessagesInteractorImpl$$Lambda$93(messagesInteractorImpl, message);
    }

    @Override
    public void call(Object obj) {
        this.arg$1.handleDownloadFinished(this.arg$2, (FileStateFinished) obj);
    }
}
