package com.cyroro.im.sdk.session;


/**
 * Captures the session and one Organizations value when built; each run applies that same captured
 * value, not a later one.
 */
final class SessionImpl$$Lambda$8 implements Runnable {
    private final Organizations organizations;
    private final SessionImpl session;

    private SessionImpl$$Lambda$8(SessionImpl session, Organizations organizations) {
        this.session = session;
        this.organizations = organizations;
    }

    public static Runnable lambdaFactory$(SessionImpl session, Organizations organizations) {
        return new SessionImpl$$Lambda$8(session, organizations);
    }

    @Override
    public void run() {
        this.session.applyOrganizations(this.organizations);
    }
}
