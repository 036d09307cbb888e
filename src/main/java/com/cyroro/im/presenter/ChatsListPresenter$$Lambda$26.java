/*
 * Wraps a ChatsListPresenter as an Action1 that hands each InitCompletedEvent to that presenter's
 * onInitCompleted.
 */
package com.cyroro.im.presenter;

import com.cyroro.im.sdk.event.InitCompletedEvent;


import rx.functions.Action1;

final /* synthetic */ class ChatsListPresenter$$Lambda$26 implements Action1 {
    private final ChatsListPresenter arg$1;

    private ChatsListPresenter$$Lambda$26(ChatsListPresenter chatsListPresenter) {
        this.arg$1 = chatsListPresenter;
    }

    /**
     * Each call builds a new wrapper, and the presenter passed here handles every event this
     * instance is given.
     */
    public static Action1 create(ChatsListPresenter chatsListPresenter) {
        return new ChatsListPresenter$$Lambda$26(chatsListPresenter);
    }

    @Override
    public void call(Object obj) {
        // Items are cast to InitCompletedEvent, so an item of any other type throws
        // ClassCastException here.
        this.arg$1.onInitCompleted((InitCompletedEvent) obj);
    }
}
