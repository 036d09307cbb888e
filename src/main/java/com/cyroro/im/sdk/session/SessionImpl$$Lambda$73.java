/*
 * Binds an organization id and passes it, with each received Throwable, to
 * SessionImpl.logUsersStateError as an error callback.
 */
package com.cyroro.im.sdk.session;


import rx.functions.Action1;

final class SessionImpl$$Lambda$73 implements Action1 {
    private final int orgId;
    
    private SessionImpl$$Lambda$73(final int orgId) {
        this.orgId = orgId;
    }
    
    public static Action1 create(final int orgId) {
        return new SessionImpl$$Lambda$73(orgId);
    }
    
    @Override
    public void call(final Object o) {
        SessionImpl.logUsersStateError(this.orgId, (Throwable)o);
    }
}
