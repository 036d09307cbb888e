/*
 * Func1 that casts each value to NotifySettingsUpdatedEvent and returns whatever
 * isNotifySettingsUpdateForOrg on the captured presenter gives back. It is typed Object, so the
 * caller receives that result unchanged.
 */
package com.cyroro.im.presenter;

import com.cyroro.im.sdk.event.NotifySettingsUpdatedEvent;


import rx.functions.Func1;

final class ChatsListPresenter$$Lambda$72 implements Func1 {
    private final ChatsListPresenter arg$1;

    private ChatsListPresenter$$Lambda$72(ChatsListPresenter chatsListPresenter) {
        this.arg$1 = chatsListPresenter;
    }

    public static Func1 lambdaFactory$(ChatsListPresenter chatsListPresenter) {
        return new ChatsListPresenter$$Lambda$72(chatsListPresenter);
    }

    @Override
    public Object call(Object obj) {
        // Any other event type throws ClassCastException here, inside the stream, rather than in
        // the presenter.
        return this.arg$1.isNotifySettingsUpdateForOrg((NotifySettingsUpdatedEvent) obj);
    }
}
