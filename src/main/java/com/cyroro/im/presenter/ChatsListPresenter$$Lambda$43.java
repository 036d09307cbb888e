/*
 * Binds one ChatsListPresenter to an RxJava Func1, so each MsgEditedEvent goes to that presenter's
 * mapMessageToDelete and the result comes back as is.
 */
package com.cyroro.im.presenter;

import com.cyroro.im.sdk.event.MsgEditedEvent;


import rx.functions.Func1;

final class ChatsListPresenter$$Lambda$43 implements Func1 {
    private final ChatsListPresenter presenter;

    private ChatsListPresenter$$Lambda$43(ChatsListPresenter chatsListPresenter) {
        this.presenter = chatsListPresenter;
    }

    /**
     * Each call builds a new wrapper around the given presenter, and nothing is cached between
     * calls.
     */
    public static Func1 create(ChatsListPresenter chatsListPresenter) {
        return new ChatsListPresenter$$Lambda$43(chatsListPresenter);
    }

    @Override
    public Object call(Object obj) {
        return this.presenter.mapMessageToDelete((MsgEditedEvent) obj);
    }
}
