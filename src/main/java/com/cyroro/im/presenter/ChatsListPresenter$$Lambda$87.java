/*
 * Error callback that casts each Throwable and passes it to onSearchResultsError on the presenter
 * bound by lambdaFactory$. Each factory call builds a fresh adapter.
 */
package com.cyroro.im.presenter;


import rx.functions.Action1;

final class ChatsListPresenter$$Lambda$87 implements Action1 {
    private final ChatsListPresenter arg$1;

    private ChatsListPresenter$$Lambda$87(ChatsListPresenter chatsListPresenter) {
        this.arg$1 = chatsListPresenter;
    }

    public static Action1 lambdaFactory$(ChatsListPresenter chatsListPresenter) {
        return new ChatsListPresenter$$Lambda$87(chatsListPresenter);
    }

    @Override
    public void call(Object obj) {
        this.arg$1.onSearchResultsError((Throwable) obj);
    }
}
