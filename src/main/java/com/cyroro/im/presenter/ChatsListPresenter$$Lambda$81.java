/*
 * Stateless callback that casts each Throwable and calls the static onCancelUploadError.
 * lambdaFactory$ returns the one shared instance.
 */
package com.cyroro.im.presenter;


import rx.functions.Action1;

final class ChatsListPresenter$$Lambda$81 implements Action1 {
    private static final ChatsListPresenter$$Lambda$81 instance = new ChatsListPresenter$$Lambda$81();

    private ChatsListPresenter$$Lambda$81() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        ChatsListPresenter.onCancelUploadError((Throwable) obj);
    }
}
