/*
 * Shared Func1 that turns an incoming Collection into an Observable that emits its elements one by
 * one in iteration order. An empty collection yields a stream that completes without items.
 */
package com.cyroro.im.sdk.session;

import java.util.Collection;

import rx.Observable;
import rx.functions.Func1;

final /* synthetic */ class SessionImpl$$Lambda$22 implements Func1 {
    private static final SessionImpl$$Lambda$22 instance = new SessionImpl$$Lambda$22();

    private SessionImpl$$Lambda$22() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return Observable.from((Iterable) (Collection) obj);
    }
}
