/*
 * Wraps one ChatsListPresenter as an RxJava Action1 that hands each HistoryClearedEvent to its
 * onMessageHistoryCleared, returning nothing.
 */
package com.cyroro.im.presenter;

import com.cyroro.im.sdk.event.HistoryClearedEvent;


import rx.functions.Action1;

final class ChatsListPresenter$$Lambda$64 implements Action1 {
    private final ChatsListPresenter presenter;

    private ChatsListPresenter$$Lambda$64(ChatsListPresenter chatsListPresenter) {
        this.presenter = chatsListPresenter;
    }

    /**
     * Each call builds a new wrapper around the given presenter, and nothing is cached between
     * calls.
     */
    public static Action1 create(ChatsListPresenter chatsListPresenter) {
        return new ChatsListPresenter$$Lambda$64(chatsListPresenter);
    }

    @Override
    public void call(Object obj) {
        this.presenter.onMessageHistoryCleared((HistoryClearedEvent) obj);
    }
}
