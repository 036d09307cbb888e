/*
 * Wraps a ChatsListPresenter as an Action1 that routes each received Throwable to that presenter's
 * onLoadError.
 */
package com.cyroro.im.presenter;


import rx.functions.Action1;

final /* synthetic */ class ChatsListPresenter$$Lambda$4 implements Action1 {
    private final ChatsListPresenter arg$1;

    private ChatsListPresenter$$Lambda$4(ChatsListPresenter chatsListPresenter) {
        this.arg$1 = chatsListPresenter;
    }

    /**
     * Each call creates a new wrapper, and arg$1 fixes which presenter sees the load errors.
     */
    public static Action1 create(ChatsListPresenter chatsListPresenter) {
        return new ChatsListPresenter$$Lambda$4(chatsListPresenter);
    }

    @Override
    public void call(Object obj) {
        // A non-Throwable item throws ClassCastException at this cast.
        this.arg$1.onLoadError((Throwable) obj);
    }
}
