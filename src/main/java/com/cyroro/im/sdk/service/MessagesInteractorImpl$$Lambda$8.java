/*
 * Shared stateless error callback that passes each Throwable to the static logReplyFailure.
 */
package com.cyroro.im.sdk.service;


import rx.functions.Action1;

final /* synthetic */ class MessagesInteractorImpl$$Lambda$8 implements Action1 {
    /**
     * Nothing is captured, so this one instance is created once and returned by every
     * lambdaFactory$ call.
     */
    private static final MessagesInteractorImpl$$Lambda$8 instance = new MessagesInteractorImpl$$Lambda$8();

    private MessagesInteractorImpl$$Lambda$8() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        MessagesInteractorImpl.logReplyFailure((Throwable) obj);
    }
}
