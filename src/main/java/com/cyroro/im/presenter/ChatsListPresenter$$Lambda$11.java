/*
 * Wraps one ChatsListPresenter as an Action1 whose call passes each received Throwable to that
 * presenter's handleError method.
 */
package com.cyroro.im.presenter;


import rx.functions.Action1;

final /* synthetic */ class ChatsListPresenter$$Lambda$11 implements Action1 {
    private final ChatsListPresenter arg$1;

    private ChatsListPresenter$$Lambda$11(ChatsListPresenter chatsListPresenter) {
        this.arg$1 = chatsListPresenter;
    }

    /**
     * Each call returns a new wrapper, and arg$1 fixes which presenter receives the errors.
     */
    public static Action1 create(ChatsListPresenter chatsListPresenter) {
        return new ChatsListPresenter$$Lambda$11(chatsListPresenter);
    }

    @Override
    public void call(Object obj) {
        // The cast fails with ClassCastException if the item is not a Throwable.
        this.arg$1.handleError((Throwable) obj);
    }
}
