/*
 * Wraps a ChatsListPresenter as a Func1 that tests each UserUpdatedEvent with that presenter's
 * isUserUpdateForOrg and returns the answer.
 */
package com.cyroro.im.presenter;

import com.cyroro.im.sdk.event.UserUpdatedEvent;


import rx.functions.Func1;

final /* synthetic */ class ChatsListPresenter$$Lambda$27 implements Func1 {
    private final ChatsListPresenter arg$1;

    private ChatsListPresenter$$Lambda$27(ChatsListPresenter chatsListPresenter) {
        this.arg$1 = chatsListPresenter;
    }

    /**
     * Each call returns a new function object tied to the given presenter.
     */
    public static Func1 create(ChatsListPresenter chatsListPresenter) {
        return new ChatsListPresenter$$Lambda$27(chatsListPresenter);
    }

    @Override
    public Object call(Object obj) {
        // The value from isUserUpdateForOrg passes through unchanged, and an item that is not a
        // UserUpdatedEvent fails the cast with ClassCastException.
        return this.arg$1.isUserUpdateForOrg((UserUpdatedEvent) obj);
    }
}
