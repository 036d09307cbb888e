/*
 * Binds one ChatsListPresenter to an RxJava Func1, so each ContactListEvent goes to that
 * presenter's mapContacts and the result comes back as is.
 */
package com.cyroro.im.presenter;

import com.cyroro.im.sdk.event.ContactListEvent;


import rx.functions.Func1;

final class ChatsListPresenter$$Lambda$66 implements Func1 {
    private final ChatsListPresenter presenter;

    private ChatsListPresenter$$Lambda$66(ChatsListPresenter chatsListPresenter) {
        this.presenter = chatsListPresenter;
    }

    /**
     * Each call builds a new wrapper around the given presenter, and nothing is cached between
     * calls.
     */
    public static Func1 create(ChatsListPresenter chatsListPresenter) {
        return new ChatsListPresenter$$Lambda$66(chatsListPresenter);
    }

    @Override
    public Object call(Object obj) {
        return this.presenter.mapContacts((ContactListEvent) obj);
    }
}
