/*
 * Binds a ChatsListPresenter to an Action1 whose call forwards each Throwable to that presenter's
 * handleError.
 */
package com.cyroro.im.presenter;


import rx.functions.Action1;

final /* synthetic */ class ChatsListPresenter$$Lambda$14 implements Action1 {
    private final ChatsListPresenter arg$1;

    private ChatsListPresenter$$Lambda$14(ChatsListPresenter chatsListPresenter) {
        this.arg$1 = chatsListPresenter;
    }

    /**
     * A fresh wrapper is made per call, and the presenter passed here is the one every later error
     * reaches.
     */
    public static Action1 create(ChatsListPresenter chatsListPresenter) {
        return new ChatsListPresenter$$Lambda$14(chatsListPresenter);
    }

    @Override
    public void call(Object obj) {
        // An item that is not a Throwable fails the cast with ClassCastException.
        this.arg$1.handleError((Throwable) obj);
    }
}
