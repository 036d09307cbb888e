package com.cyroro.im.sdk.session;

import com.cyroro.im.java.tl.api.models.account.TLGetNotifySettingsResponse;


import rx.functions.Func1;

/**
 * Captures one Integer at creation; each response mapped by this instance goes to keepSeq with
 * that same value.
 */
final class SessionImpl$$Lambda$84 implements Func1 {
    private final Integer value;

    private SessionImpl$$Lambda$84(Integer num) {
        this.value = num;
    }

    public static Func1 lambdaFactory$(Integer num) {
        return new SessionImpl$$Lambda$84(num);
    }

    @Override
    public Object call(Object obj) {
        return SessionImpl.keepSeq(this.value, (TLGetNotifySettingsResponse) obj);
    }
}
