/*
 * Action1 callback that passes each emitted FileState, with the Message captured at creation, to
 * notifyDownloadState. Each instance is therefore tied to the download events of one message.
 */
package com.cyroro.im.sdk.service;

import com.cyroro.im.model.Message;
import com.cyroro.im.sdk.file.model.FileState;


import rx.functions.Action1;

final /* synthetic */ class MessagesInteractorImpl$$Lambda$90 implements Action1 {
    private final MessagesInteractorImpl arg$1;
    private final Message arg$2;

    private MessagesInteractorImpl$$Lambda$90(MessagesInteractorImpl messagesInteractorImpl, Message message) {
        this.arg$1 = messagesInteractorImpl;
        this.arg$2 = message;
    }

    public static Action1 lambdaFactory$(MessagesInteractorImpl messagesInteractorImpl, Message message) {
        return new MessagesInteractorImpl$$Lambda$90(messagesInteractorImpl, message);
    }

    @Override
    public void call(Object obj) {
        // The cast throws ClassCastException for any value that is not a FileState.
        this.arg$1.notifyDownloadState(this.arg$2, (FileState) obj);
    }
}
