/*
 * Sends each Broadcast it receives to the bound presenter's showBroadcast. The constructor is
 * private, so create is the only way to build one.
 */
package com.cyroro.im.chat;

import com.cyroro.im.model.peer.Broadcast;


import rx.functions.Action1;

final class ConversationPresenter$$Lambda$8 implements Action1 {
    private final ConversationPresenter presenter;

    private ConversationPresenter$$Lambda$8(ConversationPresenter conversationPresenter) {
        this.presenter = conversationPresenter;
    }

    public static Action1 create(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$8(conversationPresenter);
    }

    @Override
    public void call(Object obj) {
        // A non-Broadcast argument fails this cast with ClassCastException, and null is forwarded
        // unchanged.
        this.presenter.showBroadcast((Broadcast) obj);
    }
}
