/*
 * Binds one ChatsListPresenter to an RxJava Func1, so each ReadHistoryEvent goes to that
 * presenter's checkHistoryRead and the result comes back as is.
 */
package com.cyroro.im.presenter;

import com.cyroro.im.sdk.event.ReadHistoryEvent;


import rx.functions.Func1;

final class ChatsListPresenter$$Lambda$47 implements Func1 {
    private final ChatsListPresenter presenter;

    private ChatsListPresenter$$Lambda$47(ChatsListPresenter chatsListPresenter) {
        this.presenter = chatsListPresenter;
    }

    /**
     * Each call builds a new wrapper around the given presenter, and nothing is cached between
     * calls.
     */
    public static Func1 create(ChatsListPresenter chatsListPresenter) {
        return new ChatsListPresenter$$Lambda$47(chatsListPresenter);
    }

    @Override
    public Object call(Object obj) {
        return this.presenter.checkHistoryRead((ReadHistoryEvent) obj);
    }
}
