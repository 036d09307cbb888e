package com.cyroro.im.sdk.session;

import com.cyroro.im.java.tl.api.models.updates.TLState;


import rx.functions.Func1;

final class SessionImpl$$Lambda$79 implements Func1 {
    private static final SessionImpl$$Lambda$79 instance = new SessionImpl$$Lambda$79();

    private SessionImpl$$Lambda$79() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        // Holds no state, so one shared instance serves every caller; input that is not a TLState
        // throws ClassCastException.
        return ((TLState) obj).getUnreadCount();
    }
}
