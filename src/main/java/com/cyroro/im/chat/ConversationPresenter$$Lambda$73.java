/*
 * Hands each Boolean it receives to the bound presenter's handleSpamResult. create builds a new
 * instance per presenter, and call returns nothing.
 */
package com.cyroro.im.chat;


import rx.functions.Action1;

final class ConversationPresenter$$Lambda$73 implements Action1 {
    private final ConversationPresenter presenter;

    private ConversationPresenter$$Lambda$73(ConversationPresenter conversationPresenter) {
        this.presenter = conversationPresenter;
    }

    public static Action1 create(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$73(conversationPresenter);
    }

    @Override
    public void call(Object obj) {
        // The argument must be a Boolean or null, since any other type throws ClassCastException
        // at this cast.
        this.presenter.handleSpamResult((Boolean) obj);
    }
}
