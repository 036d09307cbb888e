/*
 * Wraps a ChatsListPresenter as an Action1 that routes each Throwable it receives to that
 * presenter's onOrganizationError.
 */
package com.cyroro.im.presenter;


import rx.functions.Action1;

final /* synthetic */ class ChatsListPresenter$$Lambda$20 implements Action1 {
    private final ChatsListPresenter arg$1;

    private ChatsListPresenter$$Lambda$20(ChatsListPresenter chatsListPresenter) {
        this.arg$1 = chatsListPresenter;
    }

    /**
     * Each call makes a new instance, and arg$1 fixes which presenter gets the organization
     * errors.
     */
    public static Action1 create(ChatsListPresenter chatsListPresenter) {
        return new ChatsListPresenter$$Lambda$20(chatsListPresenter);
    }

    @Override
    public void call(Object obj) {
        // The cast throws ClassCastException if the item is not a Throwable.
        this.arg$1.onOrganizationError((Throwable) obj);
    }
}
