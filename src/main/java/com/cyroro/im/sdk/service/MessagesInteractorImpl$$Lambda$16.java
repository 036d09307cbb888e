package com.cyroro.im.sdk.service;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Action1;

/**
 * Stateless, so lambdaFactory$ always returns the same shared instance. Each Throwable goes to
 * lambda$null$27.
 */
final class MessagesInteractorImpl$$Lambda$16 implements Action1 {
    private static final MessagesInteractorImpl$$Lambda$16 instance = new MessagesInteractorImpl$$Lambda$16();

    private MessagesInteractorImpl$$Lambda$16() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        MessagesInteractorImpl.lambda$null$27((Throwable) obj);
    }
}
