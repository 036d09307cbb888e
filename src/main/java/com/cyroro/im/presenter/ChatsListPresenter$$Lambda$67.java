/*
 * Wraps one ChatsListPresenter as an RxJava Action1 that hands each ContactListEvent to its
 * onContactsReceived, returning nothing.
 */
package com.cyroro.im.presenter;

import com.cyroro.im.sdk.event.ContactListEvent;


import rx.functions.Action1;

final class ChatsListPresenter$$Lambda$67 implements Action1 {
    private final ChatsListPresenter presenter;

    private ChatsListPresenter$$Lambda$67(ChatsListPresenter chatsListPresenter) {
        this.presenter = chatsListPresenter;
    }

    /**
     * Each call builds a new wrapper around the given presenter, and nothing is cached between
     * calls.
     */
    public static Action1 create(ChatsListPresenter chatsListPresenter) {
        return new ChatsListPresenter$$Lambda$67(chatsListPresenter);
    }

    @Override
    public void call(Object obj) {
        this.presenter.onContactsReceived((ContactListEvent) obj);
    }
}
