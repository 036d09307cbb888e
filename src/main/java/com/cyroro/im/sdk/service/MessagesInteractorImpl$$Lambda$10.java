package com.cyroro.im.sdk.service;

import com.cyroro.im.java.tl.tpl.models.TPLVoidz;


import rx.functions.Action1;

/**
 * Holds no state, so lambdaFactory$ always returns one shared instance. Each item is cast to
 * TPLVoidz for logEditCompleted.
 */
final class MessagesInteractorImpl$$Lambda$10 implements Action1 {
    private static final MessagesInteractorImpl$$Lambda$10 instance = new MessagesInteractorImpl$$Lambda$10();

    private MessagesInteractorImpl$$Lambda$10() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        MessagesInteractorImpl.logEditCompleted((TPLVoidz) obj);
    }
}
