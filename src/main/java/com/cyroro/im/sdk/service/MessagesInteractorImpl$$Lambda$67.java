/*
 * Stateless Func1 that hands each emitted FileState to the static isFinishedUploadState and
 * returns that call's result.
 */
package com.cyroro.im.sdk.service;

import com.cyroro.im.sdk.file.model.FileState;


import rx.functions.Func1;

final /* synthetic */ class MessagesInteractorImpl$$Lambda$67 implements Func1 {
    /**
     * Nothing is captured, so this single instance is created once and every lambdaFactory$ call
     * returns it.
     */
    private static final MessagesInteractorImpl$$Lambda$67 instance = new MessagesInteractorImpl$$Lambda$67();

    private MessagesInteractorImpl$$Lambda$67() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return MessagesInteractorImpl.isFinishedUploadState((FileState) obj);
    }
}
