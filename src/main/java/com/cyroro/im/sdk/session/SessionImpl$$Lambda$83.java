package com.cyroro.im.sdk.session;

import com.cyroro.im.java.tl.api.models.account.TLGetNotifySettingsResponse;


import rx.functions.Action1;

final class SessionImpl$$Lambda$83 implements Action1 {
    private final SessionImpl session;

    private SessionImpl$$Lambda$83(SessionImpl session) {
        this.session = session;
    }

    public static Action1 lambdaFactory$(SessionImpl session) {
        return new SessionImpl$$Lambda$83(session);
    }

    @Override
    public void call(Object obj) {
        // Each emitted notify-settings response is applied to the session captured at creation;
        // any other element type throws ClassCastException.
        this.session.applyNotifySettings((TLGetNotifySettingsResponse) obj);
    }
}
