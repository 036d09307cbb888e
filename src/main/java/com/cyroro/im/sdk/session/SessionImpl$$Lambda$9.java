package com.cyroro.im.sdk.session;


final class SessionImpl$$Lambda$9 implements Runnable {
    private final SessionImpl session;

    private SessionImpl$$Lambda$9(SessionImpl session) {
        this.session = session;
    }

    public static Runnable lambdaFactory$(SessionImpl session) {
        return new SessionImpl$$Lambda$9(session);
    }

    @Override
    public void run() {
        // Defers onUnauthenticated until run; it acts on the session captured when this Runnable
        // was built.
        this.session.onUnauthenticated();
    }
}
