/*
 * Wraps a ChatsListPresenter as an Action0, a callback with no argument, that runs the presenter's
 * resetLoadingFlag each time it is invoked.
 */
package com.cyroro.im.presenter;


import rx.functions.Action0;

final /* synthetic */ class ChatsListPresenter$$Lambda$2 implements Action0 {
    private final ChatsListPresenter arg$1;

    private ChatsListPresenter$$Lambda$2(ChatsListPresenter chatsListPresenter) {
        this.arg$1 = chatsListPresenter;
    }

    /**
     * Each call creates a new wrapper that is tied to the given presenter.
     */
    public static Action0 create(ChatsListPresenter chatsListPresenter) {
        return new ChatsListPresenter$$Lambda$2(chatsListPresenter);
    }

    @Override
    public void call() {
        // No value arrives here, so nothing needs casting; the only work is the call on the
        // captured presenter.
        this.arg$1.resetLoadingFlag();
    }
}
