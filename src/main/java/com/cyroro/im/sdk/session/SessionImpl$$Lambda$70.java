/*
 * Binds an organization id and logs it with each received Integer through
 * SessionImpl.logUsersRemoteSeq; the value is cast to Integer.
 */
package com.cyroro.im.sdk.session;


import rx.functions.Action1;

final class SessionImpl$$Lambda$70 implements Action1 {
    private final int orgId;
    
    private SessionImpl$$Lambda$70(final int orgId) {
        this.orgId = orgId;
    }
    
    public static Action1 create(final int orgId) {
        return new SessionImpl$$Lambda$70(orgId);
    }
    
    @Override
    public void call(final Object o) {
        SessionImpl.logUsersRemoteSeq(this.orgId, (Integer) o);
    }
}
