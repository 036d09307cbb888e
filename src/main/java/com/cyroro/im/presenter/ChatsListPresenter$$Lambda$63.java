/*
 * Binds one ChatsListPresenter to an RxJava Func1, so each HistoryClearedEvent goes to that
 * presenter's mapHistoryCleared and the result comes back as is.
 */
package com.cyroro.im.presenter;

import com.cyroro.im.sdk.event.HistoryClearedEvent;


import rx.functions.Func1;

final class ChatsListPresenter$$Lambda$63 implements Func1 {
    private final ChatsListPresenter presenter;

    private ChatsListPresenter$$Lambda$63(ChatsListPresenter chatsListPresenter) {
        this.presenter = chatsListPresenter;
    }

    /**
     * Each call builds a new wrapper around the given presenter, and nothing is cached between
     * calls.
     */
    public static Func1 create(ChatsListPresenter chatsListPresenter) {
        return new ChatsListPresenter$$Lambda$63(chatsListPresenter);
    }

    @Override
    public Object call(Object obj) {
        return this.presenter.mapHistoryCleared((HistoryClearedEvent) obj);
    }
}
