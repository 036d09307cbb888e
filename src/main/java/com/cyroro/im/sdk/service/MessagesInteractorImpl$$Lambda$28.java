package com.cyroro.im.sdk.service;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Action1;

/**
 * Stateless, so every lambdaFactory$ call returns the same shared instance. Each Throwable goes to
 * lambda$null$41.
 */
final class MessagesInteractorImpl$$Lambda$28 implements Action1 {
    private static final MessagesInteractorImpl$$Lambda$28 instance = new MessagesInteractorImpl$$Lambda$28();

    private MessagesInteractorImpl$$Lambda$28() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        MessagesInteractorImpl.lambda$null$41((Throwable) obj);
    }
}
