/*
 * Wraps a ChatsListPresenter as an Action1 that passes each Conversations item to that presenter's
 * onConversationsLoaded.
 */
package com.cyroro.im.presenter;

import com.cyroro.im.sdk.model.Conversations;


import rx.functions.Action1;

final /* synthetic */ class ChatsListPresenter$$Lambda$3 implements Action1 {
    private final ChatsListPresenter arg$1;

    private ChatsListPresenter$$Lambda$3(ChatsListPresenter chatsListPresenter) {
        this.arg$1 = chatsListPresenter;
    }

    /**
     * Each call builds a new wrapper, and the presenter captured here receives every loaded
     * result.
     */
    public static Action1 create(ChatsListPresenter chatsListPresenter) {
        return new ChatsListPresenter$$Lambda$3(chatsListPresenter);
    }

    @Override
    public void call(Object obj) {
        // The item must be a Conversations, otherwise the cast throws ClassCastException before
        // onConversationsLoaded runs.
        this.arg$1.onConversationsLoaded((Conversations) obj);
    }
}
