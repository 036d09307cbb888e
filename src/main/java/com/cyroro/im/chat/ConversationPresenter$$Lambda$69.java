/*
 * Forwards each SinglePeer it receives to the bound presenter's showSinglePeerInfo. create makes a
 * new instance per presenter, and call returns nothing to RxJava.
 */
package com.cyroro.im.chat;

import com.cyroro.im.model.peer.SinglePeer;


import rx.functions.Action1;

final class ConversationPresenter$$Lambda$69 implements Action1 {
    private final ConversationPresenter presenter;

    private ConversationPresenter$$Lambda$69(ConversationPresenter conversationPresenter) {
        this.presenter = conversationPresenter;
    }

    public static Action1 create(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$69(conversationPresenter);
    }

    @Override
    public void call(Object obj) {
        // A value that is not a SinglePeer makes this cast throw ClassCastException, and null
        // reaches the presenter unchanged.
        this.presenter.showSinglePeerInfo((SinglePeer) obj);
    }
}
