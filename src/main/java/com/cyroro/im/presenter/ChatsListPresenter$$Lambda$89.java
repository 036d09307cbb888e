/*
 * Delivers each emitted value, cast to Conversations, to onConversationsLoaded on the captured
 * presenter. Each lambdaFactory$ call wraps the given presenter in a new adapter.
 */
package com.cyroro.im.presenter;

import com.cyroro.im.sdk.model.Conversations;


import rx.functions.Action1;

final class ChatsListPresenter$$Lambda$89 implements Action1 {
    private final ChatsListPresenter arg$1;

    private ChatsListPresenter$$Lambda$89(ChatsListPresenter chatsListPresenter) {
        this.arg$1 = chatsListPresenter;
    }

    public static Action1 lambdaFactory$(ChatsListPresenter chatsListPresenter) {
        return new ChatsListPresenter$$Lambda$89(chatsListPresenter);
    }

    @Override
    public void call(Object obj) {
        // A value of another type fails the cast before the presenter is reached.
        this.arg$1.onConversationsLoaded((Conversations) obj);
    }
}
