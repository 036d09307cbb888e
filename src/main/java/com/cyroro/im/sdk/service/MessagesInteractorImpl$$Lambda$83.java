/*
 * Stateless Func1 that turns an emitted List into an Observable that emits the list's elements one
 * by one, in list order.
 */
package com.cyroro.im.sdk.service;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

final /* synthetic */ class MessagesInteractorImpl$$Lambda$83 implements Func1 {
    private static final MessagesInteractorImpl$$Lambda$83 instance = new MessagesInteractorImpl$$Lambda$83();

    private MessagesInteractorImpl$$Lambda$83() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        // An empty list yields an Observable that completes without emitting any item.
        return Observable.from((Iterable) ((List) obj));
    }
}
