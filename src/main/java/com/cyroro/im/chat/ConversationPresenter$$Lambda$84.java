/*
 * Sends each User it receives to the bound presenter's showUserSelf. create is the only way to
 * build an instance, and call returns nothing.
 */
package com.cyroro.im.chat;

import com.cyroro.im.model.peer.User;


import rx.functions.Action1;

final class ConversationPresenter$$Lambda$84 implements Action1 {
    private final ConversationPresenter presenter;

    private ConversationPresenter$$Lambda$84(ConversationPresenter conversationPresenter) {
        this.presenter = conversationPresenter;
    }

    public static Action1 create(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$84(conversationPresenter);
    }

    @Override
    public void call(Object obj) {
        // A non-User argument throws ClassCastException here, while null is forwarded unchanged.
        this.presenter.showUserSelf((User) obj);
    }
}
