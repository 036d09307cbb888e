/*
 * Wraps SessionImpl.logConfigError as a stateless RxJava Action1 error callback; the argument is
 * cast to Throwable, and one shared instance is returned by getInstance.
 */
package com.cyroro.im.sdk.session;


import rx.functions.Action1;

final class SessionImpl$$Lambda$51 implements Action1 {
    private static final SessionImpl$$Lambda$51 instance;
    
    static {
        instance = new SessionImpl$$Lambda$51();
    }
    
    private SessionImpl$$Lambda$51() {
    }
    
    public static Action1 getInstance() {
        return SessionImpl$$Lambda$51.instance;
    }
    
    @Override
    public void call(final Object o) {
        SessionImpl.logConfigError((Throwable)o);
    }
}
