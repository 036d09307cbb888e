/*
 * Stateless callback that casts each Throwable and calls the static onSearchChatsError.
 * lambdaFactory$ returns the single instance created at class load.
 */
package com.cyroro.im.presenter;


import rx.functions.Action1;

final class ChatsListPresenter$$Lambda$85 implements Action1 {
    private static final ChatsListPresenter$$Lambda$85 instance = new ChatsListPresenter$$Lambda$85();

    private ChatsListPresenter$$Lambda$85() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        ChatsListPresenter.onSearchChatsError((Throwable) obj);
    }
}
