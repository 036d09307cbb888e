/*
 * Delivers each emitted value, cast to Conversations, to onSearchResults on the captured
 * presenter. Each lambdaFactory$ call wraps the presenter it is given in a new adapter.
 */
package com.cyroro.im.presenter;

import com.cyroro.im.sdk.model.Conversations;


import rx.functions.Action1;

final class ChatsListPresenter$$Lambda$80 implements Action1 {
    private final ChatsListPresenter arg$1;

    private ChatsListPresenter$$Lambda$80(ChatsListPresenter chatsListPresenter) {
        this.arg$1 = chatsListPresenter;
    }

    public static Action1 lambdaFactory$(ChatsListPresenter chatsListPresenter) {
        return new ChatsListPresenter$$Lambda$80(chatsListPresenter);
    }

    @Override
    public void call(Object obj) {
        // A non-Conversations value fails the cast before onSearchResults is reached.
        this.arg$1.onSearchResults((Conversations) obj);
    }
}
