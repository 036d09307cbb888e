/*
 * Binds a SessionImpl and an organization id, and runs switchOrganization with that id when
 * executed; the id is fixed when create is called, so later changes do not affect it.
 */
package com.cyroro.im.sdk.session;


final class SessionImpl$$Lambda$7 implements Runnable {
    private final SessionImpl session;
    private final int orgId;
    
    private SessionImpl$$Lambda$7(final SessionImpl session, final int orgId) {
        this.session = session;
        this.orgId = orgId;
    }
    
    public static Runnable create(final SessionImpl sessionImpl, final int orgId) {
        return new SessionImpl$$Lambda$7(sessionImpl, orgId);
    }
    
    @Override
    public void run() {
        this.session.switchOrganization(this.orgId);
    }
}
