/*
 * Wraps a ChatsListPresenter as an Action1 that forwards each Conversations item to that
 * presenter's onNewMessage.
 */
package com.cyroro.im.presenter;

import com.cyroro.im.sdk.model.Conversations;


import rx.functions.Action1;

final /* synthetic */ class ChatsListPresenter$$Lambda$38 implements Action1 {
    private final ChatsListPresenter arg$1;

    private ChatsListPresenter$$Lambda$38(ChatsListPresenter chatsListPresenter) {
        this.arg$1 = chatsListPresenter;
    }

    /**
     * Each call makes a new wrapper, and the presenter captured here receives every item this
     * instance is given.
     */
    public static Action1 create(ChatsListPresenter chatsListPresenter) {
        return new ChatsListPresenter$$Lambda$38(chatsListPresenter);
    }

    @Override
    public void call(Object obj) {
        // The item must be a Conversations, or the cast throws ClassCastException before
        // onNewMessage runs.
        this.arg$1.onNewMessage((Conversations) obj);
    }
}
