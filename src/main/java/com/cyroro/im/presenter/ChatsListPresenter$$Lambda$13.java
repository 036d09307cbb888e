/*
 * Captures a presenter and a Peer so that a None item handed to call later reaches
 * onConversationDeleted on that presenter, together with that Peer.
 */
package com.cyroro.im.presenter;

import com.cyroro.im.model.None;
import com.cyroro.im.model.peer.Peer;


import rx.functions.Action1;

final /* synthetic */ class ChatsListPresenter$$Lambda$13 implements Action1 {
    private final ChatsListPresenter arg$1;
    private final Peer arg$2;

    /**
     * Both references are set once here and are reused for every call, so one instance always
     * reports the same Peer.
     */
    private ChatsListPresenter$$Lambda$13(ChatsListPresenter chatsListPresenter, Peer peer) {
        this.arg$1 = chatsListPresenter;
        this.arg$2 = peer;
    }

    public static Action1 create(ChatsListPresenter chatsListPresenter, Peer peer) {
        return new ChatsListPresenter$$Lambda$13(chatsListPresenter, peer);
    }

    @Override
    public void call(Object obj) {
        // The argument order follows onConversationDeleted: the captured Peer first, then the item
        // cast to None.
        this.arg$1.onConversationDeleted(this.arg$2, (None) obj);
    }
}
