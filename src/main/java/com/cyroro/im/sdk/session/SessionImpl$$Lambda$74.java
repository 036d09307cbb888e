/*
 * Binds a SessionImpl, a TPContext and an organization id, and hands each received Throwable to
 * handleUsersError with that context and id, so error handling knows which organization failed.
 */
package com.cyroro.im.sdk.session;


import rx.functions.Action1;

final class SessionImpl$$Lambda$74 implements Action1 {
    private final SessionImpl session;
    private final TPContext context;
    private final int orgId;
    
    private SessionImpl$$Lambda$74(final SessionImpl session, final TPContext context, final int orgId) {
        this.session = session;
        this.context = context;
        this.orgId = orgId;
    }
    
    public static Action1 create(final SessionImpl sessionImpl, final TPContext tpContext, final int orgId) {
        return new SessionImpl$$Lambda$74(sessionImpl, tpContext, orgId);
    }
    
    @Override
    public void call(final Object o) {
        this.session.handleUsersError(this.context, this.orgId, (Throwable)o);
    }
}
