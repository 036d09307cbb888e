/*
 * Wraps SessionImpl.logLoadOrgsError as a stateless RxJava Action1 error callback; the argument is
 * cast to Throwable, and one shared instance is returned by getInstance.
 */
package com.cyroro.im.sdk.session;


import rx.functions.Action1;

final class SessionImpl$$Lambda$56 implements Action1 {
    private static final SessionImpl$$Lambda$56 instance;
    
    static {
        instance = new SessionImpl$$Lambda$56();
    }
    
    private SessionImpl$$Lambda$56() {
    }
    
    public static Action1 getInstance() {
        return SessionImpl$$Lambda$56.instance;
    }
    
    @Override
    public void call(final Object o) {
        SessionImpl.logLoadOrgsError((Throwable)o);
    }
}
