/*
 * Stateless callback that casts each Throwable and calls the static onDeleteBroadcastError.
 * lambdaFactory$ returns the one shared instance.
 */
package com.cyroro.im.presenter;


import rx.functions.Action1;

final class ChatsListPresenter$$Lambda$82 implements Action1 {
    private static final ChatsListPresenter$$Lambda$82 instance = new ChatsListPresenter$$Lambda$82();

    private ChatsListPresenter$$Lambda$82() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        ChatsListPresenter.onDeleteBroadcastError((Throwable) obj);
    }
}
