/*
 * Wraps SessionImpl.logAccountSynced as an RxJava Action1; it captures no state, so one instance
 * is built in the static initializer and shared through getInstance.
 */
package com.cyroro.im.sdk.session;


import rx.functions.Action1;

final class SessionImpl$$Lambda$45 implements Action1 {
    private static final SessionImpl$$Lambda$45 instance;
    
    static {
        instance = new SessionImpl$$Lambda$45();
    }
    
    private SessionImpl$$Lambda$45() {
    }
    
    public static Action1 getInstance() {
        return SessionImpl$$Lambda$45.instance;
    }
    
    @Override
    public void call(final Object o) {
        // The value is cast to Integer, so any other type throws ClassCastException.
        SessionImpl.logAccountSynced((Integer) o);
    }
}
