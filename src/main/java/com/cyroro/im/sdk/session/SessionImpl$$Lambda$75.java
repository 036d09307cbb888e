/*
 * Binds an organization id and returns SessionImpl.skipUsersError for that id and each received
 * Throwable, as an RxJava Func1.
 */
package com.cyroro.im.sdk.session;


import rx.functions.Func1;

final class SessionImpl$$Lambda$75 implements Func1 {
    private final int orgId;
    
    private SessionImpl$$Lambda$75(final int orgId) {
        this.orgId = orgId;
    }
    
    public static Func1 create(final int orgId) {
        return new SessionImpl$$Lambda$75(orgId);
    }
    
    @Override
    public Object call(final Object o) {
        return SessionImpl.skipUsersError(this.orgId, (Throwable)o);
    }
}
