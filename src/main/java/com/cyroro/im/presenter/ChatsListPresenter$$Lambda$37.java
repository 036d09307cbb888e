/*
 * Wraps a ChatsListPresenter as a Func1 that turns each NewMessageEvent into the result of that
 * presenter's conversationsFromMessage.
 */
package com.cyroro.im.presenter;

import com.cyroro.im.sdk.event.NewMessageEvent;


import rx.functions.Func1;

final /* synthetic */ class ChatsListPresenter$$Lambda$37 implements Func1 {
    private final ChatsListPresenter arg$1;

    private ChatsListPresenter$$Lambda$37(ChatsListPresenter chatsListPresenter) {
        this.arg$1 = chatsListPresenter;
    }

    /**
     * Each call builds a new function object that is bound to the given presenter.
     */
    public static Func1 create(ChatsListPresenter chatsListPresenter) {
        return new ChatsListPresenter$$Lambda$37(chatsListPresenter);
    }

    @Override
    public Object call(Object obj) {
        // The result passes through unchanged, and an item that is not a NewMessageEvent fails the
        // cast with ClassCastException.
        return this.arg$1.conversationsFromMessage((NewMessageEvent) obj);
    }
}
