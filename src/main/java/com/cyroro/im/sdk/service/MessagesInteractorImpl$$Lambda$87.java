package com.cyroro.im.sdk.service;

import com.cyroro.im.java.tl.tpl.models.TPLVoidz;

import java.util.List;

import rx.functions.Func1;

/**
 * Maps a TPLVoidz result through the static keepForwarded, using the List captured at creation. No
 * interactor is captured.
 */
final /* synthetic */ class MessagesInteractorImpl$$Lambda$87 implements Func1 {
    private final List arg$1;

    private MessagesInteractorImpl$$Lambda$87(List list) {
        this.arg$1 = list;
    }

    public static Func1 lambdaFactory$(List list) {
        return new MessagesInteractorImpl$$Lambda$87(list);
    }

    @Override
    public Object call(Object obj) {
        return MessagesInteractorImpl.keepForwarded(this.arg$1, (TPLVoidz) obj);
    }
}
