/*
 * Calls the static logClearHistory with the captured peer and each item cast to None; no presenter
 * is held, and create makes a new instance per call.
 */
package com.cyroro.im.chat;

import com.cyroro.im.model.None;
import com.cyroro.im.model.peer.Peer;

import rx.functions.Action1;

final class ConversationPresenter$$Lambda$126 implements Action1 {
    private final Peer peer;

    private ConversationPresenter$$Lambda$126(Peer peer) {
        this.peer = peer;
    }

    public static Action1 create(Peer peer) {
        return new ConversationPresenter$$Lambda$126(peer);
    }

    @Override
    public void call(Object obj) {
        ConversationPresenter.logClearHistory(this.peer, (None) obj);
    }
}
