/*
 * Binds one ChatsListPresenter to an RxJava Func1, so each MessagesDeletedEvent goes to that
 * presenter's mapMessagesDeleted and the result comes back as is.
 */
package com.cyroro.im.presenter;

import com.cyroro.im.sdk.event.MessagesDeletedEvent;


import rx.functions.Func1;

final class ChatsListPresenter$$Lambda$55 implements Func1 {
    private final ChatsListPresenter presenter;

    private ChatsListPresenter$$Lambda$55(ChatsListPresenter chatsListPresenter) {
        this.presenter = chatsListPresenter;
    }

    /**
     * Each call builds a new wrapper around the given presenter, and nothing is cached between
     * calls.
     */
    public static Func1 create(ChatsListPresenter chatsListPresenter) {
        return new ChatsListPresenter$$Lambda$55(chatsListPresenter);
    }

    @Override
    public Object call(Object obj) {
        return this.presenter.mapMessagesDeleted((MessagesDeletedEvent) obj);
    }
}
