/*
 * Maps a Throwable to whatever SessionImpl.ignoreOnlineError returns, as a stateless RxJava Func1;
 * one shared instance is created in the static initializer.
 */
package com.cyroro.im.sdk.session;


import rx.functions.Func1;

final class SessionImpl$$Lambda$66 implements Func1 {
    private static final SessionImpl$$Lambda$66 instance;
    
    static {
        instance = new SessionImpl$$Lambda$66();
    }
    
    private SessionImpl$$Lambda$66() {
    }
    
    public static Func1 getInstance() {
        return SessionImpl$$Lambda$66.instance;
    }
    
    @Override
    public Object call(final Object o) {
        return SessionImpl.ignoreOnlineError((Throwable)o);
    }
}
