/*
 * Wraps SessionImpl.logOfflineError as a stateless RxJava Action1 error callback; the argument is
 * cast to Throwable, and one shared instance is handed out by getInstance.
 */
package com.cyroro.im.sdk.session;


import rx.functions.Action1;

final class SessionImpl$$Lambda$46 implements Action1 {
    private static final SessionImpl$$Lambda$46 instance;
    
    static {
        instance = new SessionImpl$$Lambda$46();
    }
    
    private SessionImpl$$Lambda$46() {
    }
    
    public static Action1 getInstance() {
        return SessionImpl$$Lambda$46.instance;
    }
    
    @Override
    public void call(final Object o) {
        SessionImpl.logOfflineError((Throwable)o);
    }
}
