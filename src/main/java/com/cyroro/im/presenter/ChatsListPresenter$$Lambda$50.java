/*
 * Wraps one ChatsListPresenter as an RxJava Action1 that hands each incoming Conversations value
 * to its onMessageRead, returning nothing.
 */
package com.cyroro.im.presenter;

import com.cyroro.im.sdk.model.Conversations;


import rx.functions.Action1;

final class ChatsListPresenter$$Lambda$50 implements Action1 {
    private final ChatsListPresenter presenter;

    private ChatsListPresenter$$Lambda$50(ChatsListPresenter chatsListPresenter) {
        this.presenter = chatsListPresenter;
    }

    public static Action1 create(ChatsListPresenter chatsListPresenter) {
        return new ChatsListPresenter$$Lambda$50(chatsListPresenter);
    }

    @Override
    public void call(Object obj) {
        // An object that is not a Conversations throws ClassCastException before the presenter is
        // reached.
        this.presenter.onMessageRead((Conversations) obj);
    }
}
