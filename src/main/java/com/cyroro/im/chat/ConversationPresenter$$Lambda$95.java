package com.cyroro.im.chat;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Action1;

/**
 * Action bound to one presenter that hands each Boolean to access$12500. Any other item type
 * throws ClassCastException.
 */
final class ConversationPresenter$$Lambda$95 implements Action1 {
    private final ConversationPresenter arg$1;

    private ConversationPresenter$$Lambda$95(ConversationPresenter conversationPresenter) {
        this.arg$1 = conversationPresenter;
    }

    public static Action1 a(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$95(conversationPresenter);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        ConversationPresenter.access$12500(this.arg$1, (Boolean) obj);
    }
}
