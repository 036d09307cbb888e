/*
 * Wraps a ChatsListPresenter as a Func1 that asks isNewMessagesForOrg on that presenter about each
 * NewMessagesEvent and returns the answer.
 */
package com.cyroro.im.presenter;

import com.cyroro.im.sdk.event.NewMessagesEvent;


import rx.functions.Func1;

final /* synthetic */ class ChatsListPresenter$$Lambda$29 implements Func1 {
    private final ChatsListPresenter arg$1;

    private ChatsListPresenter$$Lambda$29(ChatsListPresenter chatsListPresenter) {
        this.arg$1 = chatsListPresenter;
    }

    /**
     * Each call creates a new function object that is bound to the given presenter.
     */
    public static Func1 create(ChatsListPresenter chatsListPresenter) {
        return new ChatsListPresenter$$Lambda$29(chatsListPresenter);
    }

    @Override
    public Object call(Object obj) {
        // The result of isNewMessagesForOrg is returned as is, and an item that is not a
        // NewMessagesEvent throws ClassCastException.
        return this.arg$1.isNewMessagesForOrg((NewMessagesEvent) obj);
    }
}
