package com.cyroro.im.sdk.service;

import java.util.List;

import rx.functions.Action1;

/**
 * Each emitted item is cast to the raw List type, so its element types are not checked here, then
 * passed to notifyMessages.
 */
final class MessagesInteractorImpl$$Lambda$35 implements Action1 {
    private final MessagesInteractorImpl arg$1;

    private MessagesInteractorImpl$$Lambda$35(MessagesInteractorImpl messagesInteractorImpl) {
        this.arg$1 = messagesInteractorImpl;
    }

    public static Action1 lambdaFactory$(MessagesInteractorImpl arg0) {
        return new MessagesInteractorImpl$$Lambda$35(arg0);
    }

    @Override
    public void call(Object obj) {
        this.arg$1.notifyMessages((List) obj);
    }
}
