package com.cyroro.im.chat;


import rx.functions.Action1;

/**
 * Action bound to one presenter that hands each Boolean to setNotifyState. Any other item type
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
    public void call(Object obj) {
        this.arg$1.setNotifyState((Boolean) obj);
    }
}
