/*
 * No-argument action that calls notifyMessages with the List captured at creation. The constructor
 * stores the list reference itself, so any change made to that list before call() runs is what
 * notifyMessages sees.
 */
package com.cyroro.im.sdk.service;

import java.util.List;

import rx.functions.Action0;

final /* synthetic */ class MessagesInteractorImpl$$Lambda$85 implements Action0 {
    private final MessagesInteractorImpl arg$1;
    private final List arg$2;

    private MessagesInteractorImpl$$Lambda$85(MessagesInteractorImpl messagesInteractorImpl, List list) {
        this.arg$1 = messagesInteractorImpl;
        this.arg$2 = list;
    }

    public static Action0 lambdaFactory$(MessagesInteractorImpl messagesInteractorImpl, List list) {
        return new MessagesInteractorImpl$$Lambda$85(messagesInteractorImpl, list);
    }

    @Override
    public void call() {
        // Each call() passes the same list again.
        this.arg$1.notifyMessages(this.arg$2);
    }
}
