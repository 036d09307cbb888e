/*
 * Casts each emitted value to NotifySettingsClearedEvent and passes it to onNotifySettingsCleared
 * on the presenter bound by lambdaFactory$. Every factory call creates a fresh adapter for its
 * presenter.
 */
package com.cyroro.im.presenter;

import com.cyroro.im.sdk.event.NotifySettingsClearedEvent;


import rx.functions.Action1;

final class ChatsListPresenter$$Lambda$76 implements Action1 {
    private final ChatsListPresenter arg$1;

    private ChatsListPresenter$$Lambda$76(ChatsListPresenter chatsListPresenter) {
        this.arg$1 = chatsListPresenter;
    }

    public static Action1 lambdaFactory$(ChatsListPresenter chatsListPresenter) {
        return new ChatsListPresenter$$Lambda$76(chatsListPresenter);
    }

    @Override
    public void call(Object obj) {
        // Null passes the cast and reaches the handler as null.
        this.arg$1.onNotifySettingsCleared((NotifySettingsClearedEvent) obj);
    }
}
