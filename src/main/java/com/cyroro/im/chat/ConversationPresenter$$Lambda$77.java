/*
 * Delivers each String it receives to the bound presenter's showTypingText. create makes an
 * instance per presenter, and call returns nothing.
 */
package com.cyroro.im.chat;


import rx.functions.Action1;

final class ConversationPresenter$$Lambda$77 implements Action1 {
    private final ConversationPresenter presenter;

    private ConversationPresenter$$Lambda$77(ConversationPresenter conversationPresenter) {
        this.presenter = conversationPresenter;
    }

    public static Action1 create(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$77(conversationPresenter);
    }

    @Override
    public void call(Object obj) {
        // A non-String argument throws ClassCastException at this cast, and null is passed on
        // unchanged.
        this.presenter.showTypingText((String) obj);
    }
}
