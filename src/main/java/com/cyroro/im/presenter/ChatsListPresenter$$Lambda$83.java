/*
 * Binds a presenter and one Broadcast when created, then on each emission calls onBroadcastDeleted
 * with that stored Broadcast and the emitted value cast to None.
 */
package com.cyroro.im.presenter;

import com.cyroro.im.model.None;
import com.cyroro.im.model.peer.Broadcast;


import rx.functions.Action1;

final class ChatsListPresenter$$Lambda$83 implements Action1 {
    private final ChatsListPresenter arg$1;
    /**
     * Fixed when lambdaFactory$ runs, so every emission reports the same Broadcast, whichever one
     * was passed at that point.
     */
    private final Broadcast            arg$2;

    private ChatsListPresenter$$Lambda$83(ChatsListPresenter chatsListPresenter,
                                          Broadcast broadcast) {
        this.arg$1 = chatsListPresenter;
        this.arg$2 = broadcast;
    }

    public static Action1 lambdaFactory$(ChatsListPresenter chatsListPresenter,
                                         Broadcast broadcast) {
        return new ChatsListPresenter$$Lambda$83(
                chatsListPresenter,
                broadcast);
    }

    @Override
    public void call(Object obj) {
        // The emitted value is passed along as the second argument; it is cast to None, so a value
        // of any other type throws here.
        this.arg$1.onBroadcastDeleted(this.arg$2, (None) obj);
    }
}
