/*
 * Shared Func1 that turns an incoming Collection into an Observable that emits its elements in
 * iteration order. An empty collection gives a stream that completes with no items.
 */
package com.cyroro.im.sdk.session;

import java.util.Collection;

import rx.Observable;
import rx.functions.Func1;

final /* synthetic */ class SessionImpl$$Lambda$43 implements Func1 {
    private static final SessionImpl$$Lambda$43 instance = new SessionImpl$$Lambda$43();

    private SessionImpl$$Lambda$43() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return Observable.from((Iterable) (Collection) obj);
    }
}
