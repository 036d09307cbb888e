/*
 * Stateless error callback that hands each Throwable to the static onNotifySettingsClearedError.
 * Its one instance is created at class load and reused.
 */
package com.cyroro.im.presenter;


import rx.functions.Action1;

final class ChatsListPresenter$$Lambda$77 implements Action1 {
    private static final ChatsListPresenter$$Lambda$77 instance = new ChatsListPresenter$$Lambda$77();

    private ChatsListPresenter$$Lambda$77() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        ChatsListPresenter.onNotifySettingsClearedError((Throwable) obj);
    }
}
