/*
 * Sends each emitted Throwable to handleError on the presenter captured by lambdaFactory$. Every
 * factory call creates a new adapter bound to its presenter.
 */
package com.cyroro.im.presenter;


import rx.functions.Action1;

final class ChatsListPresenter$$Lambda$90 implements Action1 {
    private final ChatsListPresenter arg$1;

    private ChatsListPresenter$$Lambda$90(ChatsListPresenter chatsListPresenter) {
        this.arg$1 = chatsListPresenter;
    }

    public static Action1 lambdaFactory$(ChatsListPresenter chatsListPresenter) {
        return new ChatsListPresenter$$Lambda$90(chatsListPresenter);
    }

    @Override
    public void call(Object obj) {
        this.arg$1.handleError((Throwable) obj);
    }
}
