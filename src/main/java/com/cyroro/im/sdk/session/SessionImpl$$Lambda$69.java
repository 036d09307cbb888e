/*
 * Binds a SessionImpl, TPContext, organization id and name at creation; for each Integer from the
 * stream it returns session.fetchUsers with those four values, so only the Integer changes between
 * calls.
 */
package com.cyroro.im.sdk.session;


import rx.functions.Func1;

final class SessionImpl$$Lambda$69 implements Func1 {
    private final SessionImpl session;
    private final TPContext context;
    private final int orgId;
    private final String name;
    
    private SessionImpl$$Lambda$69(final SessionImpl session, final TPContext context, final int orgId, final String name) {
        this.session = session;
        this.context = context;
        this.orgId = orgId;
        this.name = name;
    }
    
    public static Func1 create(final SessionImpl sessionImpl, final TPContext tpContext, final int orgId, final String name) {
        return new SessionImpl$$Lambda$69(sessionImpl, tpContext, orgId, name);
    }
    
    @Override
    public Object call(final Object o) {
        // The Integer goes last; a non-Integer input throws ClassCastException before fetchUsers
        // runs.
        return this.session.fetchUsers(this.context, this.orgId, this.name, (Integer) o);
    }
}
