/*
 * Shared stateless Func1 that casts its input to Organizations and returns getAllOrganizations
 * from it. lambdaFactory$ always returns the single static instance.
 */
package com.cyroro.im.sdk.session;


import rx.functions.Func1;

final /* synthetic */ class SessionImpl$$Lambda$21 implements Func1 {
    private static final SessionImpl$$Lambda$21 instance = new SessionImpl$$Lambda$21();

    private SessionImpl$$Lambda$21() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return ((Organizations) obj).getAllOrganizations();
    }
}
