/*
 * Binds a SessionImpl and an organization id; each received Integer is stored through saveUsersSeq
 * for that organization, so the value lands under the id captured at creation.
 */
package com.cyroro.im.sdk.session;


import rx.functions.Action1;

final class SessionImpl$$Lambda$71 implements Action1 {
    private final SessionImpl session;
    private final int orgId;
    
    private SessionImpl$$Lambda$71(final SessionImpl session, final int orgId) {
        this.session = session;
        this.orgId = orgId;
    }
    
    public static Action1 create(final SessionImpl sessionImpl, final int orgId) {
        return new SessionImpl$$Lambda$71(sessionImpl, orgId);
    }
    
    @Override
    public void call(final Object o) {
        this.session.saveUsersSeq(this.orgId, (Integer) o);
    }
}
