/*
 * Stateless callback that casts each Throwable and calls the static onClearHistoryError.
 * lambdaFactory$ returns the single shared instance.
 */
package com.cyroro.im.presenter;


import rx.functions.Action1;

final class ChatsListPresenter$$Lambda$9 implements Action1 {
    private static final ChatsListPresenter$$Lambda$9 instance = new ChatsListPresenter$$Lambda$9();

    private ChatsListPresenter$$Lambda$9() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        ChatsListPresenter.onClearHistoryError((Throwable) obj);
    }
}
