package com.cyroro.im.chat;

import com.cyroro.im.model.Message;


import rx.functions.Action1;

/**
 * Action bound to one presenter that passes each emitted Message to showMessage. Any other item
 * type throws ClassCastException.
 */
final class ConversationPresenter$$Lambda$99 implements Action1 {
    private final ConversationPresenter arg$1;

    private ConversationPresenter$$Lambda$99(ConversationPresenter conversationPresenter) {
        this.arg$1 = conversationPresenter;
    }

    public static Action1 a(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$99(conversationPresenter);
    }

    @Override
    public void call(Object obj) {
        this.arg$1.showMessage((Message) obj);
    }
}
