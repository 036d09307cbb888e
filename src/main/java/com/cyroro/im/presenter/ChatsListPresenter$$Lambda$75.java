/*
 * Func1 that casts each value to NotifySettingsClearedEvent and returns the result of
 * isNotifySettingsClearedForOrg on the captured presenter. The result is typed Object for the
 * stream.
 */
package com.cyroro.im.presenter;

import com.cyroro.im.sdk.event.NotifySettingsClearedEvent;


import rx.functions.Func1;

final class ChatsListPresenter$$Lambda$75 implements Func1 {
    private final ChatsListPresenter arg$1;

    private ChatsListPresenter$$Lambda$75(ChatsListPresenter chatsListPresenter) {
        this.arg$1 = chatsListPresenter;
    }

    public static Func1 lambdaFactory$(ChatsListPresenter chatsListPresenter) {
        return new ChatsListPresenter$$Lambda$75(chatsListPresenter);
    }

    @Override
    public Object call(Object obj) {
        // A value of another type throws ClassCastException here, before the presenter method is
        // reached.
        return this.arg$1.isNotifySettingsClearedForOrg((NotifySettingsClearedEvent) obj);
    }
}
