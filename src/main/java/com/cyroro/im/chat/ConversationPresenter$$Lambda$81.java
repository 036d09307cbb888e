/*
 * Forwards each Organization it receives to the bound presenter's showOrganization. create builds
 * a new instance per presenter, and call returns nothing.
 */
package com.cyroro.im.chat;

import com.cyroro.im.model.organization.Organization;


import rx.functions.Action1;

final class ConversationPresenter$$Lambda$81 implements Action1 {
    private final ConversationPresenter presenter;

    private ConversationPresenter$$Lambda$81(ConversationPresenter conversationPresenter) {
        this.presenter = conversationPresenter;
    }

    public static Action1 create(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$81(conversationPresenter);
    }

    @Override
    public void call(Object obj) {
        // An argument of another type throws ClassCastException at this cast, and null reaches the
        // presenter unchanged.
        this.presenter.showOrganization((Organization) obj);
    }
}
