/*
 * Wraps a ChatsListPresenter as an Action1 that forwards each UserUpdatedEvent to that presenter's
 * onUserUpdated.
 */
package com.cyroro.im.presenter;

import com.cyroro.im.sdk.event.UserUpdatedEvent;


import rx.functions.Action1;

final /* synthetic */ class ChatsListPresenter$$Lambda$28 implements Action1 {
    private final ChatsListPresenter arg$1;

    private ChatsListPresenter$$Lambda$28(ChatsListPresenter chatsListPresenter) {
        this.arg$1 = chatsListPresenter;
    }

    /**
     * Each call makes a new wrapper, and arg$1 fixes the presenter that receives the updates.
     */
    public static Action1 create(ChatsListPresenter chatsListPresenter) {
        return new ChatsListPresenter$$Lambda$28(chatsListPresenter);
    }

    @Override
    public void call(Object obj) {
        // The cast to UserUpdatedEvent throws ClassCastException for any other item type.
        this.arg$1.onUserUpdated((UserUpdatedEvent) obj);
    }
}
