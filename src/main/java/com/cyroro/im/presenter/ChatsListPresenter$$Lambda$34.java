/*
 * Wraps a ChatsListPresenter as an Action1 that delivers each Broadcast item to that presenter's
 * onBroadcastChanged.
 */
package com.cyroro.im.presenter;

import com.cyroro.im.model.peer.Broadcast;


import rx.functions.Action1;

final /* synthetic */ class ChatsListPresenter$$Lambda$34 implements Action1 {
    private final ChatsListPresenter arg$1;

    private ChatsListPresenter$$Lambda$34(ChatsListPresenter chatsListPresenter) {
        this.arg$1 = chatsListPresenter;
    }

    /**
     * Each call returns a new wrapper, and the presenter passed here handles every Broadcast this
     * instance is given.
     */
    public static Action1 create(ChatsListPresenter chatsListPresenter) {
        return new ChatsListPresenter$$Lambda$34(chatsListPresenter);
    }

    @Override
    public void call(Object obj) {
        // The cast to Broadcast throws ClassCastException for any other item type.
        this.arg$1.onBroadcastChanged((Broadcast) obj);
    }
}
