/*
 * Shared stateless error callback that casts the Throwable and calls the static
 * onNotifySettingsUpdatedError. lambdaFactory$ always returns the same instance.
 */
package com.cyroro.im.presenter;


import rx.functions.Action1;

final class ChatsListPresenter$$Lambda$74 implements Action1 {
    private static final ChatsListPresenter$$Lambda$74 instance = new ChatsListPresenter$$Lambda$74();

    private ChatsListPresenter$$Lambda$74() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        ChatsListPresenter.onNotifySettingsUpdatedError((Throwable) obj);
    }
}
