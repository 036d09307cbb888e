package com.cyroro.im.sdk.service;


import rx.functions.Action1;

/**
 * Stateless, so every lambdaFactory$ call returns the same shared instance. Each Throwable goes to
 * logAudioFailure.
 */
final class MessagesInteractorImpl$$Lambda$28 implements Action1 {
    private static final MessagesInteractorImpl$$Lambda$28 instance = new MessagesInteractorImpl$$Lambda$28();

    private MessagesInteractorImpl$$Lambda$28() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        MessagesInteractorImpl.logAudioFailure((Throwable) obj);
    }
}
