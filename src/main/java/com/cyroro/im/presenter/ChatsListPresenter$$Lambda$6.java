/*
 * Wraps one ChatsListPresenter as an argument-free RxJava Action0 that calls its resetLoadMoreFlag
 * whenever the action runs.
 */
package com.cyroro.im.presenter;


import rx.functions.Action0;

final class ChatsListPresenter$$Lambda$6 implements Action0 {
    private final ChatsListPresenter presenter;

    private ChatsListPresenter$$Lambda$6(ChatsListPresenter chatsListPresenter) {
        this.presenter = chatsListPresenter;
    }

    /**
     * Each call builds a new wrapper around the given presenter, and nothing is cached between
     * calls.
     */
    public static Action0 create(ChatsListPresenter chatsListPresenter) {
        return new ChatsListPresenter$$Lambda$6(chatsListPresenter);
    }

    @Override
    public void call() {
        this.presenter.resetLoadMoreFlag();
    }
}
