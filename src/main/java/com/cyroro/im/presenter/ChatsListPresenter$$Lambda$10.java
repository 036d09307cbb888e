/*
 * Turns ChatsListPresenter.logClearHistory into an Action1 by fixing a Peer up front and pairing
 * it with each None item that call receives.
 */
package com.cyroro.im.presenter;

import com.cyroro.im.model.None;
import com.cyroro.im.model.peer.Peer;


import rx.functions.Action1;

final /* synthetic */ class ChatsListPresenter$$Lambda$10 implements Action1 {
    private final Peer arg$1;

    private ChatsListPresenter$$Lambda$10(Peer peer) {
        this.arg$1 = peer;
    }

    /**
     * Each call makes a new instance, so the Peer given here is the one passed along for every
     * later item.
     */
    public static Action1 create(Peer peer) {
        return new ChatsListPresenter$$Lambda$10(peer);
    }

    @Override
    public void call(Object obj) {
        // A non-None item fails the cast with ClassCastException before logClearHistory runs.
        ChatsListPresenter.logClearHistory(this.arg$1, (None) obj);
    }
}
