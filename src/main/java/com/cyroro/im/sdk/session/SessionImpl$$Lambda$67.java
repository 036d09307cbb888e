/*
 * Maps each Organizations value to the result of hasOrganizationsOnline on the SessionImpl
 * captured by create; the input is cast to Organizations.
 */
package com.cyroro.im.sdk.session;


import rx.functions.Func1;

final class SessionImpl$$Lambda$67 implements Func1 {
    private final SessionImpl session;
    
    private SessionImpl$$Lambda$67(final SessionImpl session) {
        this.session = session;
    }
    
    public static Func1 create(final SessionImpl sessionImpl) {
        return new SessionImpl$$Lambda$67(sessionImpl);
    }
    
    @Override
    public Object call(final Object o) {
        return this.session.hasOrganizationsOnline((Organizations)o);
    }
}
