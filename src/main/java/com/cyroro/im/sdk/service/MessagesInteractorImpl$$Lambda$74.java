package com.cyroro.im.sdk.service;

import com.cyroro.im.java.tl.tpl.models.TPLVoidz;
import com.cyroro.im.model.Message;


import rx.functions.Func1;

/**
 * Maps a TPLVoidz result through the static keepMediaMessage, using the captured Message. Only the
 * message is captured, with no interactor.
 */
final /* synthetic */ class MessagesInteractorImpl$$Lambda$74 implements Func1 {
    private final Message arg$1;

    private MessagesInteractorImpl$$Lambda$74(Message message) {
        this.arg$1 = message;
    }

    public static Func1 lambdaFactory$(Message message) {
        return new MessagesInteractorImpl$$Lambda$74(message);
    }

    @Override
    public Object call(Object obj) {
        return MessagesInteractorImpl.keepMediaMessage(this.arg$1, (TPLVoidz) obj);
    }
}
