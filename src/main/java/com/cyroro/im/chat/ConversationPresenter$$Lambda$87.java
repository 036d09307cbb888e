/*
 * Hands each SinglePeer it receives to the bound presenter's showSinglePeer. create makes an
 * instance per presenter, and call returns nothing.
 */
package com.cyroro.im.chat;

import com.cyroro.im.model.peer.SinglePeer;


import rx.functions.Action1;

final class ConversationPresenter$$Lambda$87 implements Action1 {
    private final ConversationPresenter presenter;

    private ConversationPresenter$$Lambda$87(ConversationPresenter conversationPresenter) {
        this.presenter = conversationPresenter;
    }

    public static Action1 create(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$87(conversationPresenter);
    }

    @Override
    public void call(Object obj) {
        // An argument of another type throws ClassCastException at this cast, and null is passed
        // through.
        this.presenter.showSinglePeer((SinglePeer) obj);
    }
}
