/*
 * Wraps a ChatsListPresenter as an Action1 that hands each received Throwable to its handleError
 * method.
 */
package com.cyroro.im.presenter;


import rx.functions.Action1;

final /* synthetic */ class ChatsListPresenter$$Lambda$17 implements Action1 {
    private final ChatsListPresenter arg$1;

    private ChatsListPresenter$$Lambda$17(ChatsListPresenter chatsListPresenter) {
        this.arg$1 = chatsListPresenter;
    }

    /**
     * Each call builds a new wrapper, and arg$1 decides which presenter sees the errors.
     */
    public static Action1 create(ChatsListPresenter chatsListPresenter) {
        return new ChatsListPresenter$$Lambda$17(chatsListPresenter);
    }

    @Override
    public void call(Object obj) {
        // A non-Throwable item throws ClassCastException at this cast.
        this.arg$1.handleError((Throwable) obj);
    }
}
