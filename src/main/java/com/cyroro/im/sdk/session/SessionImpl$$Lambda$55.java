/*
 * Hands each received Organizations value to setOrganizations on the SessionImpl captured by
 * create; a new wrapper is built per create call because it holds that session.
 */
package com.cyroro.im.sdk.session;


import rx.functions.Action1;

final class SessionImpl$$Lambda$55 implements Action1 {
    private final SessionImpl session;
    
    private SessionImpl$$Lambda$55(final SessionImpl session) {
        this.session = session;
    }
    
    public static Action1 create(final SessionImpl sessionImpl) {
        return new SessionImpl$$Lambda$55(sessionImpl);
    }
    
    @Override
    public void call(final Object o) {
        this.session.setOrganizations((Organizations)o);
    }
}
