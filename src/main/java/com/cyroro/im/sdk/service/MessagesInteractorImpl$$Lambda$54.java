/*
 * Stateless shared instance that turns each emitted List into an Observable of its elements, in
 * iteration order.
 */
package com.cyroro.im.sdk.service;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

final class MessagesInteractorImpl$$Lambda$54 implements Func1 {
    private static final MessagesInteractorImpl$$Lambda$54 instance = new MessagesInteractorImpl$$Lambda$54();

    private MessagesInteractorImpl$$Lambda$54() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        // An empty list yields an Observable that completes without emitting.
        return Observable.from((Iterable) ((List) obj));
    }
}
