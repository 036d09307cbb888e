/*
 * Wraps a ChatsListPresenter as an Action1 that hands each Conversations item to that presenter's
 * onNewMessagesBatch.
 */
package com.cyroro.im.presenter;

import com.cyroro.im.sdk.model.Conversations;


import rx.functions.Action1;

final /* synthetic */ class ChatsListPresenter$$Lambda$31 implements Action1 {
    private final ChatsListPresenter arg$1;

    private ChatsListPresenter$$Lambda$31(ChatsListPresenter chatsListPresenter) {
        this.arg$1 = chatsListPresenter;
    }

    /**
     * Each call makes a new wrapper, and arg$1 decides which presenter receives the batches.
     */
    public static Action1 create(ChatsListPresenter chatsListPresenter) {
        return new ChatsListPresenter$$Lambda$31(chatsListPresenter);
    }

    @Override
    public void call(Object obj) {
        // The item is cast to Conversations, so any other type throws ClassCastException here.
        this.arg$1.onNewMessagesBatch((Conversations) obj);
    }
}
